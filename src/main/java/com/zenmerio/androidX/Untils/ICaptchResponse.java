package com.zenmerio.androidX.Untils;

/**
 * Callback type CaptchaUtils keeps; it has nothing to report yet.
 */
public interface ICaptchResponse {
}
