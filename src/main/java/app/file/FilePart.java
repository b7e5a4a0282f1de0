package app.file;

import dd.a0_2;
import dd.e0_2;
import dd.z_2;

import java.io.File;

public class FilePart
{
	private final String name;
	 private final File file;
	 
	 public FilePart(String name, File file)
	 {
		 this.name = name;
		 this.file = file;
	 }

	 
	 public a0_2.c_2 createPart(String bodyName)
	 {
        // The file's own name, not the name field, is the second argument. The name field only
        // reaches z_2.g.
        return a0_2.c_2.b(bodyName, file.getName(), e0_2.c(z_2.g(name), file));
	 }

}
