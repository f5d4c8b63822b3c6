/*
 * Frames requests for the trade connection and parses replies, with most protocol state held in
 * static fields shared by every packet. encodePackets wraps type 12 and 172 payloads in an
 * encrypted, hashed, 16-byte-aligned inner body, compresses types 13 and 15, and writes each
 * packet behind a checksummed outer header. decodePackets reverses this: it checks the checksum
 * and the inner hash, and keeps a trailing partial packet for the next call. Keys and counters
 * come from setSessionKey, setSessionInfo and encryptWithPublicKey and are reset by clearSession,
 * while two AppConfig flags choose the inner scheme.
 */
package com.android.dazhihui.ui.delegate.model;

import android.content.Context;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Toast;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.crypto.LoginUser;
import com.android.dazhihui.ui.delegate.model.crypto.MacUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Random;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RequestPacket {
    public byte[] payload;
    public int seqId;
    public int type;
    private static String userToken;
    private static byte[] hashCache;
    /**
     * Incremented once per encodePackets call and written into the inner header when neither flag
     * is set; setSessionKey seeds it.
     */
    private static int sequenceNo = 0;
    /**
     * Last session number read from a reply header, or set directly, and echoed as sessionSeq in
     * every outgoing outer header.
     */
    private static int serverSeq = 0;
    private static String boundUser = null;
    public static byte[] sessionKey;
    public static String randomKeyA;
    public static String randomKeyB;
    public static byte[] encryptedNonce;
    /**
     * Bytes of a packet whose payload had not fully arrived, put in front of the next input to
     * decodePackets.
     */
    private static byte[] pendingBytes = null;
    private static final Random random = new SecureRandom();
    private int compressFlag;
    private int sessionSeq;
    private int origLength;
    /**
     * Per-packet counter for the flag-driven inner bodies. It is written into the body and used as
     * the packet's seqId and as encryption input, and it restarts at 1 after packet types 14, 0,
     * 174 or 160.
     */
    private static int encryptCounter = 0;

    /**
     * The parameter shadows the static serverSeq and seeds sequenceNo instead. The current user
     * name is recorded so that isBoundToCurrentUser can tell whether the key belongs to that user.
     */
    public static void setSessionKey(byte[] key, int serverSeq) {
        sessionKey = key;
        sequenceNo = serverSeq;
        boundUser = AppConfig.getInstance().userName;
    }

    /**
     * The key, sequence numbers and LoginUser state are always reset. The random keys, token, hash
     * cache and encrypt counter are reset only when the new-trade flag is set, and boundUser is
     * left as it was.
     */
    public static void clearSession() {
        sessionKey = null;
        sequenceNo = 0;
        serverSeq = 0;
        if (com.android.dazhihui.util.AppConfig.isNewTradeFlag()) {
            hashCache = null;
            randomKeyA = null;
            randomKeyB = null;
            encryptedNonce = null;
            userToken = null;
            encryptCounter = 0;
            CryptoHash.clear();
            CryptoUtil.flowListener = null;
            CryptoUtil.ProductFlowListener = null;
        }
        LoginUser.clear();
    }

    public static boolean isBoundToCurrentUser() {
        return boundUser != null && boundUser.equals(AppConfig.getInstance().userName);
    }

    public static boolean hasSessionKey() {
        return sessionKey != null;
    }

    /**
     * Used only by decodePackets, which fills the fields from the wire.
     */
    private RequestPacket() {
    }

    /**
     * Defaults to type 12, or to 172 under the custom flag, so that encodePackets encrypts the
     * payload.
     */
    public RequestPacket(byte[] data) {
        this(12, data);
        if (com.android.dazhihui.util.AppConfig.isCustomFlag()) {
            this.type = 172;
        }
    }

    public RequestPacket(int packetType, byte[] data) {
        this.type = packetType;
        this.payload = data;
    }

    public static void clearPending() {
        pendingBytes = null;
    }

    /**
     * Appends every packet to one buffer and returns it; each packet's payload and seqId are
     * overwritten in place. A null return means the old-style branch had no session key or its
     * encryption failed.
     */
    public static byte[] encodePackets(RequestPacket[] packets, TradeRequest request) {
        DelegateCodec codec = new DelegateCodec();
        sequenceNo++;

        for (int idx = 0; idx < packets.length; idx++) {
            RequestPacket pkt = packets[idx];
            if (pkt.type == 12) {
                if (com.android.dazhihui.util.AppConfig.isNewTradeFlag()) {
                    byte[] payload = pkt.payload;
                    DelegateCodec body = new DelegateCodec();
                    // Space for the hash, followed by the header and the payload
                    body.writePadding(20);
                    // After the 20 reserved bytes the body holds a 4-byte counter, a zero compress
                    // byte, the length twice (original and stored) and then the payload: 13 bytes
                    // plus the payload in all.
                    body.writeInt(encryptCounter);
                    body.writeByte(0);
                    body.writeInt(payload.length);
                    body.writeInt(payload.length);
                    body.writeBytes(payload);
                    // Pad the body to a multiple of 16 bytes
                    int len = payload.length + 33;
                    // For a 10-byte payload len is 43, so blocks is 3 and 5 pad bytes bring the
                    // body to 48.
                    if (len % 16 != 0) {
                        int blocks = len / 16 + 1;
                        int padding = blocks * 16 - len;
                        body.writePadding(padding);
                    }
                    // Built once per session from the two random keys and the user token, then
                    // kept Base64-encoded until clearSession. setSessionInfo and
                    // encryptWithPublicKey must have run first.
                    if (hashCache == null) {
                        String seed = randomKeyA + randomKeyB + userToken;
                        hashCache = Base64.encode(CryptoHash.digest(seed.getBytes()), 0);
                    }
                    // The hash covers everything after the 20 reserved bytes; decodePackets reads
                    // it back from the first 16 bytes of the decrypted body.
                    byte[] hash = CryptoHash.digestWithSalt(body.getBytesFrom(20));
                    body.appendHash(hash);
                    pkt.seqId = encryptCounter;
                    // The counter value serves as both the packet's seqId and the encryption
                    // input; decodePackets decrypts with the seqId found in the reply header.
                    pkt.payload = CryptoUtil.encrypt(body.toByteArray(), pkt.seqId);
                    encryptCounter++;
                } else {
                    byte[] payload = pkt.payload;
                    DelegateCodec body = new DelegateCodec();
                    // The older scheme reserves 16 bytes and uses sequenceNo in place of the
                    // counter. Since 16 is block-aligned, len can leave it out.
                    int padSize = 16;
                    body.writePadding(padSize);
                    body.writeInt(sequenceNo);
                    body.writeByte(0);
                    body.writeInt(payload.length);
                    body.writeInt(payload.length);
                    body.writeBytes(payload);
                    int len = payload.length + 13;
                    if (len % 16 != 0) {
                        int blocks = len / 16 + 1;
                        int padding = blocks * 16 - len;
                        body.writePadding(padding);
                    }
                    byte[] hash = CryptoHash.digest(body.getBytesFrom(16));
                    body.appendHash(hash);
                    // Checked only after the body is built; returning null here abandons the whole
                    // batch, including packets already written.
                    if (sessionKey == null) {
                        return null;
                    }
                    try {
                        pkt.payload = CryptoUtil.encrypt(body.toByteArray(), sessionKey);
                    } catch (Exception ex) {
                        return null;
                    }
                }
            } else if (pkt.type == 172) {
                byte[] payload = pkt.payload;
                DelegateCodec body = new DelegateCodec();
                // Type 172 reserves 32 bytes and hashes everything after them with a MAC keyed by
                // LoginUser's session key; 32 plus 13 gives the 45 in len.
                int padSize = 32;
                body.writePadding(padSize);
                body.writeInt(encryptCounter);
                body.writeByte(0);
                body.writeInt(payload.length);
                body.writeInt(payload.length);
                body.writeBytes(payload);
                int len = payload.length + 45;
                if (len % 16 != 0) {
                    int blocks = len / 16 + 1;
                    int padding = blocks * 16 - len;
                    body.writePadding(padding);
                }
                byte[] hash = MacUtil.mac(body.getBytesFrom(32), LoginUser.getSessionKey());
                body.appendHash(hash);
                pkt.seqId = encryptCounter;
                pkt.payload = LoginUser.encrypt(body.toByteArray(), pkt.seqId);
                encryptCounter++;
            } else if (pkt.type == 14 || pkt.type == 0 || pkt.type == 174 || pkt.type == 160) {
                pkt.seqId = 0;
                encryptCounter = 1;
            }

            // Under either flag the request must not be null, because its seqId is set from the
            // packet. Otherwise the packet takes the request's header value as its seqId.
            if (com.android.dazhihui.util.AppConfig.isNewTradeFlag() || com.android.dazhihui.util.AppConfig.isCustomFlag()) {
                request.seqId = pkt.seqId;
            } else if (request != null) {
                pkt.seqId = request.getHeader();
            }

            pkt.sessionSeq = serverSeq;
            // origLength is taken before compression; decodePackets passes it to decompress as the
            // size limit. Other types keep compressFlag at 0.
            pkt.origLength = pkt.payload.length;
            if (pkt.type == 13 || pkt.type == 15) {
                pkt.compressFlag = 1;
                pkt.payload = CompressUtil.compress(pkt.payload);
            }

            // The outer header holds 4 reserved checksum bytes, then the compress flag, type,
            // sessionSeq, seqId, origLength and stored length: 22 bytes before the payload.
            int pktStart = codec.position;
            codec.writePadding(4);
            codec.writeByte(pkt.compressFlag);
            codec.writeByte(pkt.type);
            codec.writeInt(pkt.sessionSeq);
            codec.writeInt(pkt.seqId);
            codec.writeInt(pkt.origLength);
            codec.writeInt(pkt.payload.length);
            codec.writeBytes(pkt.payload);

            // The checksum covers the 18 header bytes after the reserved slot plus the payload;
            // for a 30-byte payload that is 48 bytes.
            byte[] bytes = codec.getBytes(pktStart + 4, codec.position - pktStart - 4);
            int checksum = Checksum.compute(bytes);
            bytes = codec.getBytes(pktStart + 4, codec.position - pktStart - 4);
            checksum = Checksum.compute(bytes);

            // Write the checksum into the 4 bytes reserved at the start of this packet
            int savedPos = codec.position;
            codec.position = pktStart;
            codec.writeInt(checksum);
            // Restoring the position makes the next packet start after this one's payload.
            codec.position = savedPos;
        }

        return codec.toByteArray();
    }

    /**
     * Returns every complete packet in arrival order, or null if none is complete yet. Returns
     * null for the whole call on a bad checksum, an inner hash mismatch or a missing session key.
     */
    public static RequestPacket[] decodePackets(byte[] data) {
        DelegateCodec codec = new DelegateCodec();
        if (pendingBytes == null || pendingBytes.length == 0) {
            codec.writeBytes(data);
        } else {
            codec.writeBytes(pendingBytes);
            codec.writeBytes(data);
        }

        // Writing moved the position to the end, so it is rewound to parse from the first byte.
        codec.position = 0;
        Vector<RequestPacket> vec = new Vector<RequestPacket>(1);

        while (true) {
            int headerPos = codec.position;
            RequestPacket pkt = new RequestPacket();
            int checksum = codec.readInt();
            int start = codec.position;
            pkt.compressFlag = codec.readByte();
            pkt.type = codec.readByte();
            pkt.sessionSeq = codec.readInt();
            pkt.seqId = codec.readInt();
            pkt.origLength = codec.readInt();
            int payLen = codec.readInt();
            // With 40 bytes buffered and a 30-byte payload, position 22 plus 30 exceeds 40, so the
            // packet waits for more data.
            boolean complete = codec.position + payLen <= codec.limit;
            if (!complete) {
                // Keep the incomplete packet until more data arrives
                pendingBytes = codec.getBytesFrom(headerPos);
                // Packets already parsed in this call are still returned; null means none was
                // complete.
                return vec.isEmpty() ? null : vec.toArray(new RequestPacket[vec.size()]);
            }
            pendingBytes = null;
            pkt.payload = codec.readBytes(payLen);

            // The check spans from after the 4-byte checksum through the payload, the same span
            // encodePackets covered.
            int computed = Checksum.compute(codec.getBytes(start, codec.position - start));
            if (computed != checksum) {
                // A mismatch discards the buffered bytes and any packets already parsed in this
                // call.
                pendingBytes = null;
                return null;
            }

            // Each reply's session number is kept and sent back in later request headers.
            serverSeq = pkt.sessionSeq;
            if (pkt.compressFlag != 0) {
                pkt.payload = CompressUtil.decompress(pkt.payload, pkt.origLength);
            }

            // Masking with 255 matches 172 whether readByte yields it unsigned or as the signed
            // byte -84.
            if (pkt.type == 12 || (pkt.type & 255) == 172) {
                if (com.android.dazhihui.util.AppConfig.isNewTradeFlag()) {
                    pkt.payload = CryptoUtil.decrypt(pkt.payload, pkt.seqId);
                } else if (com.android.dazhihui.util.AppConfig.isCustomFlag()) {
                    pkt.payload = LoginUser.decrypt(pkt.payload, pkt.seqId);
                } else {
                    // Without a session key the old-style payload cannot be decrypted, so the
                    // whole call returns null.
                    if (sessionKey == null) {
                        return null;
                    }
                    pkt.payload = CryptoUtil.decrypt(pkt.payload, sessionKey);
                }

                DelegateCodec body = new DelegateCodec(pkt.payload);
                byte[] hashBytes = body.readBytes(16);
                if (com.android.dazhihui.util.AppConfig.isNewTradeFlag()) {
                    // Skips bytes 16 to 19 so that the hash is checked over bytes from 20, the
                    // same span encodePackets hashed.
                    body.readInt();
                    byte[] computedHash = CryptoHash.digestWithSalt(body.getBytesFrom(20));
                    if (!sameBytes(hashBytes, computedHash)) {
                        return null;
                    }
                } else if (com.android.dazhihui.util.AppConfig.isCustomFlag()) {
                    // The custom scheme compares all 32 leading bytes with a MAC over the rest and
                    // leaves the position at 32.
                    int oldPos = body.position;
                    body.position = 0;
                    byte[] refHash = body.readBytes(32);
                    body.position = oldPos;
                    body.position = 32;
                    byte[] computedHash = body.getBytesFrom(32);
                    computedHash = MacUtil.mac(computedHash, LoginUser.getSessionKey());
                    if (!sameBytes(refHash, computedHash)) {
                        return null;
                    }
                } else {
                    byte[] computedHash = CryptoHash.digest(body.getBytesFrom(16));
                    if (!sameBytes(hashBytes, computedHash)) {
                        return null;
                    }
                }

                // Every branch leaves the position at the start of the inner header (20, 32 or
                // 16). This read skips the counter or sequence number that comes before the
                // compress flag, original length and stored length.
                body.readInt();
                int innerCompress = body.readByte();
                int innerOrigLength = body.readInt();
                int innerLen = body.readInt();
                byte[] innerPayload = body.readBytes(innerLen);
                // The inner payload is inflated with its original length as the limit, so output
                // larger than twice that yields null.
                if (innerCompress != 0) {
                    innerPayload = CompressUtil.decompress(innerPayload, innerOrigLength);
                }
                pkt.payload = innerPayload;
            }

            vec.addElement(pkt);
            // Returns once the buffer is used up; otherwise the loop parses the next packet from
            // the current position.
            if (codec.position >= codec.limit) {
                RequestPacket[] result = new RequestPacket[vec.size()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = (RequestPacket) vec.elementAt(i);
                }
                return result;
            }
        }
    }

    /**
     * Only a.length bytes are compared, so b must be at least that long and any extra bytes in b
     * are ignored; an empty a matches any b.
     */
    public static boolean sameBytes(byte[] a, byte[] b) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * For non-negative draws the result lies in 10000000..19999999; for example, 123456789 becomes
     * 3456789 and then 13456789.
     */
    public static int nextRandomId() {
        int id = Math.abs(random.nextInt());
        if (id >= 10000000) {
            id %= 10000000;
        }
        // For a non-negative draw, id is below 10000000 at this point, so this branch always adds
        // the offset.
        if (id <= 10000000) {
            id += 10000000;
        }
        return id;
    }

    /**
     * Sixteen bytes, each taken as a non-negative remainder below 256 and cast to byte.
     */
    public static byte[] randomKey() {
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            key[i] = (byte) (Math.abs(random.nextInt()) % 256);
        }
        return key;
    }

    /**
     * Encodes the string and copies at most 20 bytes into a fixed 20-byte key, cutting off longer
     * input and leaving trailing zeros after shorter input.
     */
    public static byte[] toKeyBytes(String value) {
        byte[] data = DelegateCodec.encode(value);
        byte[] key = new byte[20];
        System.arraycopy(data, 0, key, 0, Math.min(data.length, 20));
        return key;
    }

    /**
     * A null response shows a short, centered connection-failure toast and returns false.
     */
    public static boolean checkConnected(RequestPacket resp, Context context) {
        if (resp == null) {
            Toast toast = Toast.makeText(context, "　　连接失败，请重试。", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return false;
        }
        return true;
    }

    /**
     * Only meaningful after a new-trade encode has built hashCache.
     */
    public static byte[] getHashCache() {
        return Base64.decode(hashCache, 0);
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. Both random keys are created once and kept until
     * clearSession. Only randomKeyB is RSA-encrypted into encryptedNonce, while both feed the
     * hashCache seed.
     */
    public static void encryptWithPublicKey(PublicKey pubKey) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        }
        try {
            cipher.init(1, pubKey);
        } catch (InvalidKeyException e) {
        }
        if (randomKeyA == null) {
            randomKeyA = generateRandomString();
        }
        if (randomKeyB == null) {
            randomKeyB = generateRandomString();
        }
        try {
            encryptedNonce = cipher.doFinal(randomKeyB.getBytes());
        } catch (IllegalBlockSizeException e) {
        } catch (BadPaddingException e) {
        }
    }

    /**
     * Each of the 16 characters is a letter or a digit with equal odds. Letters start from 65 or
     * 97, giving A-Z or a-z; for example, 65 plus 3 gives D.
     */
    private static String generateRandomString() {
        Random random = new SecureRandom();
        String result = "";
        for (int i = 0; i < 16; i++) {
            String type = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(type)) {
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
                result = result + (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(type)) {
                result = result + String.valueOf(random.nextInt(10));
            }
        }
        return result;
    }

    /**
     * The token joins the hashCache seed, so this must come before the first new-trade encode of a
     * session.
     */
    public static void setSessionInfo(int sessionId, String token) {
        serverSeq = sessionId;
        userToken = token;
    }

    public static String getUserToken() {
        return userToken;
    }

    /**
     * Overrides the session number echoed in outgoing headers until the next reply sets it.
     */
    public static void setServerSeq(int seq) {
        serverSeq = seq;
    }
}
