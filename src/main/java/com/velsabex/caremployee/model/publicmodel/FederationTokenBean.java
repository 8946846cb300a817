package com.velsabex.caremployee.model.publicmodel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * STS 临时授权 for uploading to OSS: the key pair, its security token and when it expires.
 * expiration is kept as received: ISO 8601 in UTC ("2018-01-01T08:00:00Z") or
 * "yyyy-MM-dd HH:mm:ss" local time.
 */
public class FederationTokenBean {

    /**
     * A token this close to its expiration already counts as late, so an upload started with it
     * does not run out midway.
     */
    private static final long EARLY_MILLIS = 5 * 60 * 1000;

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;//过期时间

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    /**
     * @return true when there is no usable token (no key, no or unreadable expiration) or it
     * expires within five minutes; false while the token is still valid
     */
    public boolean isLate() {
        if (accessKeyId == null || accessKeyId.isEmpty()) {
            return true;
        }
        Date date = parseExpiration(expiration);
        return date == null || date.getTime() - EARLY_MILLIS <= System.currentTimeMillis();
    }

    private static Date parseExpiration(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        text = text.trim();
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            if (pattern.endsWith("'Z'")) {
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                return format.parse(text);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
