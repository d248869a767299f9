/*
 * Makes short random base-32 tokens from SecureRandom; Notification draws each of its reference
 * tokens from the shared instance.
 */
package com.vmware.hybridity.upgrade.precheck.model.result;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

public class RandomReferenceTokenGenerator {

    private static final RandomReferenceTokenGenerator instance = new RandomReferenceTokenGenerator();
    private static final int DEFAULT_SYMBOLS_NUM = 6;
    private final Random rnd;
    private int random_bits;

    public RandomReferenceTokenGenerator() {
        this(DEFAULT_SYMBOLS_NUM);
    }

    public RandomReferenceTokenGenerator(int numSymbols) {
        this.rnd = new SecureRandom();
        // Each base-32 digit holds five bits, so the default 6 symbols give 30 bits and values
        // below 2^30. Leading zeros are dropped, so tokens can be shorter; for example, 1023
        // prints as VV.
        random_bits = 5 * numSymbols;
    }

    public String generateReferenceToken() {
        return new BigInteger(random_bits, rnd).toString(32).toUpperCase();
    }

    public static RandomReferenceTokenGenerator getInstance(){
        return instance;
    }
}
