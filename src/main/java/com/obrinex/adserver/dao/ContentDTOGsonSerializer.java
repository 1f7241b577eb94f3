/*
 * Builds a TTAdContentDTO from a JSON object in two passes. First a reflective Gson parse fills
 * the DTO's own fields. Then each object in the optional "data" array adds one key/value pair to
 * the DTO's data map.
 */
package com.obrinex.adserver.dao;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.obrinex.adserver.model.TTAdContentDTO;

import java.lang.reflect.Type;

public class ContentDTOGsonSerializer implements JsonSerializer<TTAdContentDTO>, JsonDeserializer<TTAdContentDTO> {

    @Override
    public TTAdContentDTO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jobject = json.getAsJsonObject();

        TTAdContentDTO contentDTO = new TTAdContentDTO();

        // No adapters are registered on this Gson, so the parse below is purely reflective and
        // does not call back into this deserializer.
        Gson gson = new GsonBuilder().create();
        contentDTO = gson.fromJson(jobject.toString(), TTAdContentDTO.class);

        try {
            // When "data" is missing, get returns null and the loop is skipped. A non-array value,
            // or an entry without "key" or "value", throws; the catch below takes it, and pairs
            // copied so far stay in the map.
            JsonArray dataArray = (JsonArray)jobject.get("data");
            if (dataArray != null) {
                for (JsonElement dataElement: dataArray) {
                    JsonObject dataObject = (JsonObject)dataElement;
                    // toString gives the JSON form, so removing double quotes turns "size" into
                    // size, and a number such as 250 comes through as text.
                    String key = dataObject.get("key").toString().replace("\"", "");
                    String value = dataObject.get("value").toString().replace("\"", "");
                    contentDTO.getDataMap().put(key, value);
                }
            }
        } catch (Exception e) {

        }

        return contentDTO;
    }


    @Override
    public JsonElement serialize(TTAdContentDTO src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();

        return null;
    }
}
