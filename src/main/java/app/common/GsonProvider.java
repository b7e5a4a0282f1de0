/*
 * Supplies one shared Gson, configured with the SDK's type adapters, and uses it to turn loosely
 * typed maps into model objects. It serializes the map to JSON and parses that JSON back as the
 * requested class or Type.
 */
package app.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.client.GsonAdapters;
import app.core.Sdk;

public class GsonProvider{

    /**
     * Stays null until the first conversion, then is reused by every later call.
     */
    private static Gson gson;
    
    /**
     * Built once on first use from the SDK config's adapters, so Sdk must already be
     * configured before the first conversion.
     */
    private static Gson getGson(){
        
        if(gson == null){
            GsonAdapters gsonAdapters = Sdk.getInstance().getConfig().getClientBuilder();

            // Double.class and Double.TYPE share one adapter, so boxed and primitive fields parse
            // the same way. The Date adapter accepts timestamps with and without the trailing Z.
            // Only fields marked @Expose are read or written, so unannotated fields of the target
            // class stay at their defaults.
            gson = new GsonBuilder()
            	    .registerTypeAdapter( Integer.class , gsonAdapters.getIntegerAdapter() )
            	    .registerTypeAdapter( Double.class , gsonAdapters.getDoubleAdapter() )
            	    .registerTypeAdapter( Double.TYPE , gsonAdapters.getDoubleAdapter() )
            	    .registerTypeAdapter( Boolean.class , gsonAdapters.getBooleanAdapter() )
            	    .registerTypeAdapter( String.class , gsonAdapters.getStringAdapter() )
            	    .registerTypeAdapter( new TypeToken<List<String>>() {}.getType() , gsonAdapters.getStringListAdapter() )
                    .registerTypeAdapter(Date.class, gsonAdapters.getDateAdapter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS") )
            	    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            	    .excludeFieldsWithoutExposeAnnotation()
            	    .create();
        }
        
        return gson;
    }
    
    public static <T> T convertMap(HashMap<String, Object> data , Class<T> typeOfT){
        // Round-trips through a JSON string so the custom adapters apply to every field of
        // typeOfT.
        return getGson().fromJson(getGson().toJson(data), typeOfT);
    }
    
    /**
     * Use this for generic targets such as a List of models, whose Type a Class cannot express.
     */
    public static <T> T convertMapToType(HashMap<String, Object> data , Type type){
        return getGson().fromJson(getGson().toJson(data), type);
    }
}
