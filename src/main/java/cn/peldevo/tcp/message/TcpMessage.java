/*
 * Frames protocol messages as a 17-byte header followed by a UTF-8 body. The header holds a marker
 * byte, the body length, the message type and a 64-bit id, written and read in ByteBuffer's
 * default big-endian order. parse reads one frame and rewinds when the body has not fully arrived.
 * parseAll repeats parse while a whole header remains, and toBytes writes the same layout back.
 * bodyLength is fixed when the object is built, while body and uniqueId stay mutable.
 */
package cn.peldevo.tcp.message;

import app.callbacks.ErrorLogger;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class TcpMessage implements Serializable {
    /**
     * Marker that starts every frame; TcpSession.readLoop discards bytes until it finds this
     * value.
     */
    public static final byte HEAD = (byte) 0x01;
    private static final Charset CHARSET=Charset.forName("UTF-8");
    public final int bodyLength;
    public final int messageType;
    public long uniqueId;
    public String body;			// 消息体，按 UTF-8 编解码
	
	//head(1字节) + bodyLength(4字节) + messageType(4字节) + uniqueId（8字节）
	public static final int TOTAL_HEADER_SIZE = 1 + 4 + 4 + 8;

    public TcpMessage(int messageType) {
        this(messageType, null);
    }
	
    public TcpMessage(int messageType, String body) {
        // The length counts encoded bytes, not characters: "中" gives 3 and "ab" gives 2. The id
        // starts at 0, which TcpClient treats as "assign one".
        this((body != null ? body.getBytes(CHARSET).length : 0), messageType, 0, body);
    }

    public TcpMessage(int bodyLength, int messageType, long msgId, String body) {
        this.bodyLength = bodyLength;
        this.messageType = messageType;
        this.uniqueId = msgId;
        this.body = body;
    }

    public static TcpMessage parse(ByteBuffer buf) throws IllegalArgumentException {
        // The start position is saved so that a frame whose body is still incomplete can be pushed
        // back whole and read again once more bytes arrive.
        int beginPos = buf.position();
        TcpMessage message = parseHeader(buf);
        if (message == null) return null;          // head 不对或头部字段无效
        if(message.bodyLength > 0){
			// Example: bodyLength 20 with 12 bytes left moves the position back to the marker byte
			// and returns null. Only a body shortfall rewinds; a bad header leaves the buffer
			// advanced.
			if (message.bodyLength > buf.remaining()) {
				((Buffer) buf).position(beginPos);
				return null;
			}
			byte[] bodyBytes = new byte[message.bodyLength];
			buf.get(bodyBytes);
			message.body = new String(bodyBytes, CHARSET);
		}
        return message;
    }

    public static TcpMessage parseHeader(ByteBuffer buf) throws IllegalArgumentException {
        // On a bad head null is returned; a negative length or a type outside 1..9999 throws
        // IllegalArgumentException. Either way the buffer is already advanced past the read fields.
        if (buf.get() != HEAD) {
            return null;
        }
        // A negative length is rejected here; zero is valid and means the frame has no body.
        int bodyLen = buf.getInt();
        if (bodyLen < 0) {
            ErrorLogger.throwIllegalArgument("invalid tcp body length: " + bodyLen);
            return null;
        }
        int type = buf.getInt();
        if(type <= 0 || type > 9999){
            ErrorLogger.throwIllegalArgument("invalid tcp message type: " + type);
            return null;
		}
        long uniqueId = buf.getLong();
        return new TcpMessage(bodyLen, type, uniqueId, null);
    }

    public static List<TcpMessage> parseAll(ByteBuffer buf) throws IllegalArgumentException {
        List<TcpMessage> list = new ArrayList<TcpMessage>();
        // 当前 buf 中至少要有一条完整消息的前提：head + header 足够
        while (buf.remaining() >= TOTAL_HEADER_SIZE) {
            // A null result ends the loop and leaves the unread bytes to the caller. Example: 30
            // bytes holding a 22-byte frame give one message, and the remaining 8 bytes are below
            // the header size. An exception from parseHeader escapes and discards the messages
            // already collected.
            TcpMessage message = parse(buf);
            if (message == null) break;    // 不足以再解析一条（可能半包）
            list.add(message);
        }
        return list;
    }

    public int totalLength() {
        // readLoop sums this value over the parsed messages to learn how many bytes were consumed.
        return TOTAL_HEADER_SIZE + bodyLength;
    }

    public byte[] toBytes() {
        // The buffer is sized from bodyLength, so body must still encode to exactly that many
        // bytes; a longer body makes put throw BufferOverflowException.
        ByteBuffer buf = ByteBuffer.allocate(totalLength());
        buf.put(HEAD);                   // 1 byte
        buf.putInt(bodyLength);          // 4 bytes
        buf.putInt(messageType);            // 4 bytes
        
        //8 bytes
        buf.putLong(uniqueId); 
        if (body != null) {
            buf.put(body.getBytes(CHARSET));
        }
        // The buffer is filled exactly, so the whole backing array is the frame.
        return buf.array();
    }
}
