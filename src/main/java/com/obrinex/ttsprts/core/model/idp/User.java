package com.obrinex.ttsprts.core.model.idp;

import com.obrinex.ttsprts.core.manager.model.TTCCredential;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user of the users API (users/me). properties holds the key/value pairs saved with
 * users/properties, e.g. "team" and "networks".
 */
public class User implements Serializable {

    private String email;
    private String nickname;
    private String firstName;
    private String lastName;
    private String imageURL;
    private List<TTCCredential> properties;

    public String getEmail() {
        return email;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * The value saved under key, or null when the user has no such property.
     */
    public String property(String key) {
        if (properties != null) {
            for (TTCCredential property : properties) {
                if (key.equals(property.getKey())) {
                    return property.getValue();
                }
            }
        }
        return null;
    }
}
