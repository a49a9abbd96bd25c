/*
 * Sends one JSON request over a TCP socket to port 33445 on a host decoded from hostBytes and
 * reads back one JSON response. writeRequest frames the request as header bytes, fixed integer
 * fields, an extension carrying the API name, and a body that encrypt produces. receive parses a
 * 28-byte response header, discards the extension and passes the body to decrypt. The outcome
 * travels through the per-thread resultCode: send resets it to SUCCESS, receive or the error paths
 * overwrite it, and send builds its return value from that code, the constant 3 and the response
 * or null.
 */
package com.tencent.ktsdkqmsp.sdk.net;

import androidx.appcompat.app.i_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.callbacks.ErrorLogger;
import config.AppContextHolder;
import crypto.CryptoUtil;
import json.JsonObject;

public abstract class TunnelClient {

    public static final byte[] hostBytes = new byte[] {};
    public static final byte[] algorithmBytes = new byte[] {};
    public static final byte[] transformBytes = new byte[] {};
    public static final byte[] headerBytes = new byte[] {};
    public static final byte[] cipherKey = new byte[] {};
    public static final CipherType cipherType = CipherType.AES;
    /**
     * Holds the current thread's result code as an Integer, so concurrent sends on different
     * threads do not overwrite each other's code.
     */
    public static final ThreadLocal resultCode = new ThreadLocal();

    /**
     * Each failure stage returns its own code: CONN_ERR if connect fails, SEND_ERR if writing
     * fails, and SYS_ERR for any other Throwable. Receive failures do not throw; receive records
     * RECV_ERR or DECIPHER_ERR in resultCode, and the returned object picks that code up.
     */
    public static i_2 send(int trackId, String trackFuncName, int timeoutMillis, JsonObject jsonObject) {
        ThreadLocal threadLocal = resultCode;
        threadLocal.set(ResultCode.SUCCESS.getCode());
        InetSocketAddress address = new InetSocketAddress(CryptoUtil.decode(hostBytes), 33445);
        Socket socket = new Socket();
        DataOutputStream dataOutputStream = null;
        DataInputStream dataInputStream = null;
        try {
            try {
                socket.connect(address, AppContextHolder.connectTimeout.get());
            } catch (IOException e) {
                i_2 connError = new i_2(ResultCode.CONN_ERR.getCode(), 3, null);
                try {
                    socket.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return connError;
            }
            try {
                dataOutputStream = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                // trackFuncName becomes the API name in the extension, and timeoutMillis is
                // written as the seq field.
                writeRequest(trackId, trackFuncName, timeoutMillis, jsonObject, dataOutputStream);
            } catch (IOException e) {
                i_2 sendError = new i_2(ResultCode.SEND_ERR.getCode(), 3, null);
                closeQuietly(dataOutputStream);
                try {
                    socket.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return sendError;
            }
            // The read timeout is set only after the request has been flushed, so it governs just
            // the wait for the response.
            socket.setSoTimeout(AppContextHolder.readTimeout.get());
            dataInputStream = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            JsonObject response = receive(dataInputStream);
            i_2 result = new i_2(((Integer) threadLocal.get()).intValue(), 3, response);
            closeQuietly(dataInputStream);
            closeQuietly(dataOutputStream);
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        } catch (Throwable th) {
            threadLocal.set(ResultCode.SYS_ERR.getCode());
            closeQuietly(dataInputStream);
            closeQuietly(dataOutputStream);
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new i_2(((Integer) threadLocal.get()).intValue(), 3, null);
        }
    }

    /**
     * AES uses the transformation and algorithm decoded from their byte arrays, with cipherKey as
     * both key and IV, the same setup as encrypt so the two are inverses. NONE treats the data as
     * UTF-8 JSON text. Any other type returns null.
     */
    public static JsonObject decrypt(CipherType cipherType, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        switch (cipherType) {
            case AES: {
                Cipher cipher = Cipher.getInstance(CryptoUtil.decode(transformBytes));
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cipherKey, CryptoUtil.decode(algorithmBytes)), new IvParameterSpec(cipherKey));
                return new JsonObject(new String(cipher.doFinal(data), Charset.forName("UTF-8")));
            }
            case NONE:
                return new JsonObject(new String(data, Charset.forName("UTF-8")));
        }
        return null;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    public static byte[] encrypt(CipherType cipherType, JsonObject jsonObject) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The body is the JSON's string form in UTF-8, encrypted or not depending on cipherType.
        byte[] bytes = jsonObject.toString().getBytes("UTF-8");

        switch (cipherType) {
            case AES:
                Cipher cipher = Cipher.getInstance(CryptoUtil.decode(transformBytes));
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(cipherKey, CryptoUtil.decode(algorithmBytes)), new IvParameterSpec(cipherKey));
                return cipher.doFinal(bytes);
            case NONE:
                return bytes;
            default:
                ErrorLogger.throwIoExceptionWithMessage("unsupported");
                return null;
        }
    }

    public static JsonObject receive(DataInputStream dataInputStream) {
        ThreadLocal threadLocal = resultCode;
        // The first 18 header bytes are read but not interpreted.
        byte[] bytes = new byte[28];
        JsonObject jsonObject = null;
        try {
            dataInputStream.readFully(bytes);

            // For example, a header ending 00 00 00 01 00 00 00 00 00 40 gives result code 0,
            // cipher id 1, no extension and a 64-byte body.
            ByteBuffer wrap = ByteBuffer.wrap(bytes, 18, 10); // result code, cipher type, extension length, body length
            threadLocal.set((int) wrap.getShort());

            CipherType chiper = CipherType.fromId(wrap.getShort());
            int len = wrap.getShort();
            int length = wrap.getInt(); // length

            // The extension is read and discarded so that the stream is positioned at the body.
            dataInputStream.readFully(new byte[len]);//读取dataInputStream，并将len个长度的Stream写入一个新的字节数组

            bytes = new byte[length];
            dataInputStream.readFully(bytes);
            // An empty body returns null and leaves the result code from the header in place.
            if(length == 0)
                return null;
            try
            {
                jsonObject = decrypt(chiper, bytes);
            }
            catch (Exception e)
            {
                // On a decryption failure, DECIPHER_ERR replaces the code from the header and null
                // is returned.
                threadLocal.set(ResultCode.DECIPHER_ERR.getCode());
            }
        } catch (IOException e) {
            threadLocal.set(ResultCode.RECV_ERR.getCode());
        }
        return jsonObject;
    }

    public static void writeRequest(int apiId, String api, int seq, JsonObject jsonObject, DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.write(headerBytes);

        // After headerBytes come 24 fixed bytes: apiId, seq, an int 0, two short 0s, cipher id,
        // extension length and body length.
        dataOutputStream.writeInt(apiId);
        dataOutputStream.writeInt(seq);
        dataOutputStream.writeInt(0);
        dataOutputStream.writeShort(0);
        dataOutputStream.writeShort(0);

        byte[] bytes = null;
        CipherType cipherType2 = cipherType;
        try {
            // Encryption runs before the cipher id and lengths are written because the body length
            // is needed first. Any failure is wrapped as an IOException, which send reports as
            // SEND_ERR.
            bytes = encrypt(cipherType2, jsonObject);
        } catch (Exception e) {
            throw new IOException(e);
        }

        dataOutputStream.writeShort(cipherType2.getId());
        byte[] bytes2 = api.getBytes("UTF-8");

        // The extension length covers a one-byte marker, a two-byte name length and the name
        // itself, so an API name of "ping" gives 7.
        dataOutputStream.writeShort(bytes2.length + 3);

        dataOutputStream.writeInt(bytes.length + 0); // length

        dataOutputStream.write(1);
        dataOutputStream.writeShort(bytes2.length);
        dataOutputStream.write(bytes2); // api
        dataOutputStream.write(bytes);

        dataOutputStream.flush();
    }
}
