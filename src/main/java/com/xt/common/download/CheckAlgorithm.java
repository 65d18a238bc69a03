/*
 * Names the digest used to check a download; each constant carries the algorithm name
 * MessageDigest takes.
 */
package com.xt.common.download;

/**
 * How a downloaded file is checked against its published digest; the algorithm name is the one
 * MessageDigest takes.
 */
public enum CheckAlgorithm {
    STEEL_MATE_MD5("MD5");

    private final String algorithmName;

    CheckAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    public String getAlgorithmName() {
        return algorithmName;
    }
}
