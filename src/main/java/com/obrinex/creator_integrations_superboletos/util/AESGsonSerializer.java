package com.obrinex.creator_integrations_superboletos.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.obrinex.creator_integrations_superboletos.dao.TTSBGenericDAO;

import java.lang.reflect.Type;

/**
 * Writes a request field encrypted with the API secret (see AESEncryption). A failed encryption
 * is logged and the plain text is written.
 */
public class AESGsonSerializer implements JsonSerializer<String> {

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        try {
            return new JsonPrimitive(AESEncryption.encrypt(src, TTSBGenericDAO.getApiSecret()));
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonPrimitive(src);
        }
    }
}
