package app.file;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

public class FilePart
{
	private final String name;
	 private final File file;
	 private final byte[] bytes;
	 
	 public FilePart(String name, File file)
	 {
		 this.name = name;
		 this.file = file;
		 this.bytes = null;
	 }

	 /**
	  * A part of bytes in memory, such as an encoded image; name is its MIME type.
	  */
	 public FilePart(String name, byte[] bytes)
	 {
		 this.name = name;
		 this.file = null;
		 this.bytes = bytes;
	 }

	 
	 public MultipartBody.Part createPart(String bodyName)
	 {
		 if (file == null) {
			 // Bytes have no file name of their own: the part is named after its field.
			 return MultipartBody.Part.createFormData(bodyName, bodyName, RequestBody.create(MediaType.parse(name), bytes));
		 }
        // The file's own name, not the name field, is the second argument. The name field only
        // reaches MediaType.parse.
        return MultipartBody.Part.createFormData(bodyName, file.getName(), RequestBody.create(MediaType.parse(name), file));
	 }

}
