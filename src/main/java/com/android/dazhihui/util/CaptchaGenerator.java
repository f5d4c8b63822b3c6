package com.android.dazhihui.util;

import java.security.SecureRandom;

/** The login screen's local captcha: four random digits the user types back. */
public final class CaptchaGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    public String generate() {
        StringBuilder code = new StringBuilder(4);
        for (int i = 0; i < 4; i++) {
            code.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return code.toString();
    }
}
