package com.obrinex.creator_integrations_superboletos.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.obrinex.creator_integrations_superboletos.dao.TTSBGenericDAO;

import java.lang.reflect.Type;

/**
 * Reads every string of a response, which the API sends encrypted with the API secret (see
 * AESEncryption). A string that does not decrypt is logged and kept as it came.
 */
public class AESGsonDeserializer implements JsonDeserializer<String> {

    private static final AESGsonDeserializer INSTANCE = new AESGsonDeserializer();

    public static AESGsonDeserializer instance() {
        return INSTANCE;
    }

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String text = json.getAsString();
        try {
            return AESEncryption.decrypt(text, TTSBGenericDAO.getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }
}
