// Stand-in for the casting SDK's nonce response bean (the SDK is served by no registry).
package com.lanvenex.aiagent.base.auth;

public class NonceDTO {
    public Data data;

    public static class Data {
        public String nonce;
    }
}
