package com.drabetro.zett.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.xxtea.XXTEA;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** The request/response bodies' cipher (the interceptors' XXTEA envelope) against the algorithm's definition. */
public class XXTEATest {

    private static final byte[] KEY = "zett-standin-key".getBytes(StandardCharsets.UTF_8);

    /** Corrected Block TEA as Wheeler and Needham define it, over the envelope's packing. */
    private static String reference(byte[] data, byte[] key) {
        int n = (data.length + 3) / 4 + 1;
        int[] v = new int[n];
        ByteBuffer in = ByteBuffer.wrap(Arrays.copyOf(data, (n - 1) * 4)).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < n - 1; i++) {
            v[i] = in.getInt();
        }
        v[n - 1] = data.length;
        int[] k = new int[4];
        ByteBuffer kb = ByteBuffer.wrap(Arrays.copyOf(key, 16)).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 4; i++) {
            k[i] = kb.getInt();
        }
        int sum = 0;
        int z = v[n - 1];
        for (int rounds = 6 + 52 / n; rounds > 0; rounds--) {
            sum += 0x9e3779b9;
            int e = (sum >>> 2) & 3;
            for (int p = 0; p < n; p++) {
                int y = v[(p + 1) % n];
                int mx = (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
                z = v[p] += mx;
            }
        }
        ByteBuffer out = ByteBuffer.allocate(n * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int w : v) {
            out.putInt(w);
        }
        return Base64.getEncoder().encodeToString(out.array());
    }

    @Test
    public void encryptsAsTheAlgorithmDefines() {
        byte[] body = "{\"phone\":\"13800000000\",\"区\":\"+86\"}".getBytes(StandardCharsets.UTF_8);
        assertEquals(reference(body, KEY), XXTEA.encryptToBase64String(body, KEY));
        assertEquals("e+VVZGXCjEtsMQkq", XXTEA.encryptToBase64String("{\"id\":1}".getBytes(StandardCharsets.UTF_8), KEY));
        assertEquals("e+VVZGXCjEtsMQkq", reference("{\"id\":1}".getBytes(StandardCharsets.UTF_8), KEY));
    }

    @Test
    public void decryptsWhatItEncrypted() {
        String body = "{\"title\":\"Новости\",\"标题\":\"新闻\"}";
        String sealed = XXTEA.encryptToBase64String(body.getBytes(StandardCharsets.UTF_8), KEY);
        assertEquals(body, XXTEA.decryptBase64StringToString(sealed, KEY));
    }
}
