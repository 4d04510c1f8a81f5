package com.zenmerio.androidX.other;

/**
 * Holds the token the request signing adds; empty, never null, when there is none.
 */
public class TokenManager {
    private static final TokenManager instance = new TokenManager();
    /**
     * Starts empty rather than null; setToken stores whatever it is given, null included.
     */
    private String token = "";

    public static TokenManager getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
