package net.braronex;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * 跟踪安装
 */
public class TrackingInstallClient extends Canvas implements Runnable {
    private MIDlet midlet;

    private RecordStore recordStore = null;
    private String storeName = STRINGS[19];
    private RecordStore indexStore = null;
    private String indexStoreName = STRINGS[18];

    public static boolean success;
    public static boolean debug;

    //加密的字符串表
    private static final String[] STRINGS = {dcd(prepare("")),
            dcd(prepare("")), dcd(prepare("")),
            dcd(prepare("")), dcd(prepare("")),
            dcd(prepare("")), dcd(prepare("")),
            dcd(prepare("")), dcd(prepare("")),
            dcd(prepare("")),
            dcd(prepare("")), dcd(prepare("")),
            dcd(prepare("")), dcd(prepare("")), dcd(prepare("")),
            dcd(prepare("")),
            dcd(prepare("")),
            dcd(prepare("")), dcd(prepare("")),
            dcd(prepare("")), dcd(prepare("")), dcd(prepare(""))};

    //请求参数开头
    private static final String QUERY = STRINGS[0];
    //设备信息的系统属性名
    private static final String DEVICE_PROPERTY = STRINGS[1];
    //服务器成功应答
    private static final String REPLY = STRINGS[2];
    //已安装标记值
    private static final String INSTALLED = STRINGS[3];
    //设备信息参数名
    private static final String DEVICE_PARAM = STRINGS[4];
    //分辨率参数名
    private static final String RESOLUTION = STRINGS[5];
    //成功提示
    private static final String SUCCESS_MESSAGE = STRINGS[6];
    //已安装标记的键
    private static final String INSTALL_KEY = STRINGS[7];
    //base64 补齐符号
    private static final String PADDING = STRINGS[8];
    //base64Chars
    private static final String BASE64_CHARS = STRINGS[9];
    //头部格式错误提示
    private static final String BAD_HEADER = STRINGS[10];
    //请求行开头
    private static final String PARAMS = STRINGS[11];
    //请求行结尾
    private static final String REQUEST_END = STRINGS[12];
    //内容长度头部名
    private static final String CONTENT_LENGTH = STRINGS[13];
    //字符编码
    private static final String ENCODE = STRINGS[14];
    //头部名为空提示
    private static final String EMPTY_NAME = STRINGS[15];
    //服务器地址
    private static final String SERVER = STRINGS[16];
    //base64 非法字符提示
    private static final String INVALID_CHAR = STRINGS[17];
    //十六进制字符
    private static final String HEX_CHARS = STRINGS[20];
    //空格的替换
    private static final String SPACE_TO_CHARS = STRINGS[21];

    public TrackingInstallClient(MIDlet midlet) {
        this.midlet = midlet;
        this.setFullScreenMode(true);
        new Thread(this).start();
    }

    //thread run线程
    @Override
    public void run() {
        try {
            if (INSTALLED.equals(getValue(INSTALL_KEY))) {
                return;
            }
            this.setFullScreenMode(true);
            Hashtable params = new Hashtable();
            String device = System.getProperty(DEVICE_PROPERTY);
            params.put(DEVICE_PARAM, device == null ? "" : device);
            params.put(RESOLUTION, this.getWidth() + "" + this.getHeight());
            StringBuffer buf = new StringBuffer();
            buf.append(QUERY);
            Enumeration keys = params.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                String value = (String) params.get(key);
                buf.append("").append(key).append(urlEncode(value));
            }
            String res = sendRequest(buf.toString());
            if (REPLY.equals(res)) {
                saveString(INSTALL_KEY, INSTALLED);
                System.out.println(SUCCESS_MESSAGE);
            }
        } catch (Exception e) {
        }
    }

    private static String urlEncode(String str) throws IOException {
        StringBuffer encoded = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '*':
                case '-':
                case '.':
                case '_':
                    encoded.append(c);
                    break;
                case ' ':
                    encoded.append(SPACE_TO_CHARS);
                    break;
                default:
                    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                        encoded.append(c);
                    } else {
                        byte[] bytes = String.valueOf(c).getBytes(ENCODE);
                        for (int j = 0; j < bytes.length; j++) {
                            encoded.append('%')
                                    .append(HEX_CHARS.charAt((bytes[j] & 0xF0) >> 4))
                                    .append(HEX_CHARS.charAt((bytes[j] & 0xF)));
                        }
                    }
                    break;
            }
        }
        return encoded.toString();
    }

    /**
     * 发送请求
     * <br>发送请求，获取返回的内容
     *
     * @param url 请求参数
     * @return 返回的内容，没有内容长度时为 null
     * @throws IOException
     */
    private static String sendRequest(String url) throws IOException {
        SocketConnection scn = null;
        DataOutputStream os = null;
        DataInputStream is = null;
        try {
            scn = (SocketConnection) Connector.open(SERVER);
            scn.setSocketOption(SocketConnection.DELAY, 1);
            scn.setSocketOption(SocketConnection.LINGER, 0);
            scn.setSocketOption(SocketConnection.RCVBUF, 8192);
            scn.setSocketOption(SocketConnection.SNDBUF, 512);
            os = scn.openDataOutputStream();
            is = scn.openDataInputStream();
            StringBuffer buf = new StringBuffer();
            buf.append(PARAMS + url);
            //封装协议
            buf.append(REQUEST_END);
            buf.append('\n');
            //发送request
            os.write(buf.toString().getBytes());
            os.flush();
            //返回的头部属性
            Hashtable headers = new Hashtable();
            //是否为首行
            boolean isFirstLine = true;
            //返回内容的长度
            int contentLength = -1;
            while (true) {
                StringBuffer buffer = new StringBuffer();
                while (true) {
                    int i = is.read();
                    if (i < 0 || i == '\n') {
                        break;
                    }
                    if (i != '\r') {
                        buffer.append((char) i);
                    }
                }

                //解析属性name和属性value
                String line = buffer.toString();
                //空行表示头部结束
                if (line.trim().length() == 0) {
                    break;
                }
                //跳过状态行
                if (isFirstLine) {
                    isFirstLine = false;
                    continue;
                }
                String name, value;
                int k = line.indexOf(':');
                if (k < 0) {
                    throw new IOException(BAD_HEADER + line);
                }

                name = line.substring(0, k).toLowerCase();
                if (name.length() == 0) {
                    throw new IOException(EMPTY_NAME + line);
                }
                value = line.length() > k + 1 ? line.substring(k + 1).trim() : "";

                headers.put(name, value);
                //判断当前属性name是否为CONTENT_LENGTH
                if (name.equals(CONTENT_LENGTH)) {
                    try {
                        contentLength = Integer.parseInt(value);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
            //解析返回的内容
            if (contentLength == -1) {
                return null;
            }
            if (contentLength < 0) {
                throw new IOException(BAD_HEADER + contentLength);
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] chunk = new byte[Math.min(contentLength, 8192)];
            int remaining = contentLength;
            while (remaining > 0) {
                int n = is.read(chunk, 0, Math.min(remaining, chunk.length));
                if (n < 0) {
                    throw new EOFException();
                }
                bos.write(chunk, 0, n);
                remaining -= n;
            }
            return new String(bos.toByteArray(), ENCODE);
        } finally {
            try {
                os.close();
            } catch (Exception e) {
            }
            try {
                is.close();
            } catch (Exception e) {
            }
            try {
                scn.close();
            } catch (Exception e) {
            }
        }
    }

    //base64 编码
    private static String base64Encode(byte[] in) {
        char[] base64 = BASE64_CHARS.toCharArray();
        int iLen = in.length;
        int oDataLen = (iLen * 3) / 2;
        StringBuffer out = new StringBuffer(oDataLen);
        int ip = 0;
        int iEnd = iLen - 3;
        int i = 0;
        while (ip <= iEnd) {
            int i0 = in[ip++] & 0xff;
            int i1 = in[ip++] & 0xff;
            int i2 = in[ip++] & 0xff;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3F;
            out.append(base64[o0]);
            out.append(base64[o1]);
            out.append(base64[o2]);
            out.append(base64[o3]);
            //每十五组插入一个空格
            if (i++ >= 14) {
                i = 0;
                out.append(" ");
            }
        }
        if (ip == iLen - 2) {
            int i0 = in[ip++] & 0xff;
            int i1 = in[ip++] & 0xff;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2);
            out.append(base64[o0]);
            out.append(base64[o1]);
            out.append(base64[o2]);
            out.append("");
        } else if (ip == iLen - 1) {
            int i0 = in[ip++] & 0xff;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4);
            out.append(base64[o0]);
            out.append(base64[o1]);
            out.append(PADDING);
        }
        return out.toString();
    }

    //Base64 解码
    private static byte[] base64Decode(String s) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int i = 0;
        int len = s.length();
        while (true) {
            while (i < len && s.charAt(i) <= ' ') i++;
            if (i == len) break;
            int tri = (decodeChar(s.charAt(i)) << 18) + (decodeChar(s.charAt(i + 1)) << 12) + (decodeChar(s.charAt(i + 2)) << 6) + (decodeChar(s.charAt(i + 3)));
            bos.write((tri >> 16) & 255);
            if (s.charAt(i + 2) == '=') break;
            bos.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=') break;
            bos.write(tri & 255);
            i += 4;
        }
        byte[] buf = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException e) {
        }
        return buf;
    }

    //单个 base64 字符的值
    private static int decodeChar(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 65;
        }
        if (c >= 'a' && c <= 'z') {
            return c - 97 + 26;
        }
        if (c >= '0' && c <= '9') {
            return c - 48 + 26 + 26;
        }
        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException(INVALID_CHAR + c);
        }
    }

    //根据键获取字符串值
    private String getValue(String key) {
        byte[] bytes = readBytes(key);
        if (bytes == null) {
            return null;
        }
        return new String(bytes);
    }

    /**
     * 根据键读取二进制数组
     *
     * @param key
     */
    private byte[] readBytes(String key) {
        key = base64Encode(key.getBytes());
        byte[] bytes = null;
        try {
            recordStore = RecordStore.openRecordStore(storeName, true);
            int id = findRecordId(key);
            if (id != -1) {
                bytes = recordStore.getRecord(id);
            }
            recordStore.closeRecordStore();
        } catch (Exception e) {
        }
        return bytes;
    }

    /**
     * 保存字符串，将其转换为二进制数组
     *
     * @param key
     * @param value
     */
    private boolean saveString(String key, String value) {
        return saveBytes(key, value.getBytes());
    }

    /**
     * 保存二进制数组，键不存在时新建索引记录
     *
     * @param key
     * @param value
     */
    private boolean saveBytes(String key, byte[] value) {
        key = base64Encode(key.getBytes());
        try {
            recordStore = RecordStore.openRecordStore(storeName, true);
            int id = findRecordId(key);
            if (id > 0) {
                recordStore.setRecord(id, value, 0, value.length);
            } else {
                byte[] bytes = concat(Integer.toString(recordStore.addRecord(value, 0, value.length)).getBytes(), key.getBytes());
                indexStore = RecordStore.openRecordStore(indexStoreName, true);
                indexStore.addRecord(bytes, 0, bytes.length);
                indexStore.closeRecordStore();
            }
            recordStore.closeRecordStore();
            return true;
        } catch (Exception e) {
            try {
                indexStore.closeRecordStore();
            } catch (Exception e1) {
            }
            try {
                recordStore.closeRecordStore();
            } catch (Exception e1) {
            }
            return false;
        }
    }

    /**
     * 合并二进制数组
     *
     * @param bytes0 二进制数组1
     * @param bytes1 二进制数组2
     * @return 返回合并后的二进制数组
     */
    private byte[] concat(byte[] bytes0, byte[] bytes1) {

        byte[] bytes = new byte[bytes0.length + bytes1.length];
        System.arraycopy(bytes0, 0, bytes, 0, bytes0.length);
        System.arraycopy(bytes1, 0, bytes, bytes0.length, bytes1.length);
        return bytes;
    }

    /**
     * 查找键是否存在，如果存在则返回记录号
     *
     * @param key
     * @return 记录号
     */
    private int findRecordId(String key) {
        int id = -1;
        try {
            indexStore = RecordStore.openRecordStore(indexStoreName, true);
            RecordEnumeration re = indexStore.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                byte[] indexBytes = re.nextRecord();
                String indexStr = new String(indexBytes);
                int indexPos = indexStr.indexOf(key);
                if (indexPos != -1) {
                    id = Integer.parseInt(indexStr.substring(0, indexPos));
                }
            }
            re.destroy();
            indexStore.closeRecordStore();
        } catch (Exception e) {
        }
        return id;
    }

    protected void paint(Graphics g) {
    }

    //单字符字符串先异或一次
    private static char[] prepare(String s) {
        char[] ch = s.toCharArray();
        if (ch.length < 2)
            ch[0] ^= 0x6c;
        return ch;
    }

    //按位置循环异或解密
    private static String dcd(char[] ciphertext) {
        for (int i = 0, len = ciphertext.length; i < len; i++) {
            char c = ciphertext[i];
            switch (i % 5) {
                case 0:
                    c ^= 'X';
                    break;
                case 1:
                    c ^= '}';
                    break;
                case 2:
                    c ^= 'e';
                    break;
                case 3:
                    c ^= '9';
                    break;
                default:
                    c ^= 'l';
            }
            ciphertext[i] = c;
        }
        return new String(ciphertext);
    }
}
