/*
 * Reads a UTF-8 text block stored at the end of a file. Going backwards from the end, the layout
 * is a marker of magic.length bytes, then a two-byte little-endian length, then that many text
 * bytes. readComment checks the marker, then the length, then reads the text, with matchesMagic
 * and readShortLittleEndian as helpers.
 */
package archive.comment;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CommentReader {

    /**
     * Compared byte for byte against the last magic.length bytes of the file.
     */
    static final byte[] magic = {108, 116, 108, 111, 118, 101, 122, 104};

    static public String readComment(File archive) {
        String comment = null;
        RandomAccessFile f = null;
        try {
            f = new RandomAccessFile(archive, "r");
            long len = f.length();
            byte[] head = new byte[magic.length];
            f.seek(len - magic.length);
            f.readFully(head);
            // A missing marker gives an empty string, while any I/O failure gives null. A file
            // shorter than the marker seeks to a negative offset, which throws, so it yields null.
            if (!matchesMagic(head)) {
                return "";
            }
            f.seek(len - magic.length - 2);
            short l = readShortLittleEndian(f);
            // The length is signed: bytes 0x10 0x00 read as 16, while any stored value of 0x8000
            // or more reads as negative and, like zero, gives an empty string.
            if (l <= 0) {
                return "";
            }
            // The text ends right before the length field. For a 100-byte file with 16 text bytes,
            // reading starts at 100 - 8 - 2 - 16 = 74. A length larger than the file gives a
            // negative offset and a null result.
            f.seek(len - magic.length - 2 - l);
            byte[] buf = new byte[l];
            f.readFully(buf);
            comment = new String(buf, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return comment;
    }

    private static short readShortLittleEndian(DataInput in) throws IOException {
        byte[] b = new byte[2];
        in.readFully(b);
        ByteBuffer buf = ByteBuffer.wrap(b);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        return buf.getShort(0);
    }

    private static boolean matchesMagic(byte[] bytes) {
        if (bytes.length != magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if (bytes[i] != magic[i]) {
                return false;
            }
        }
        return true;
    }
}
