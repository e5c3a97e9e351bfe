/*
 * Stand-in of the app's server for local runs and tests: the plain placeholder pictures it serves
 * under /static/. Each picture is one solid square of a mid-tone colour picked from its name; not
 * real art.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class PlaceholderImage {
    private static final int SIZE = 96;

    /** Mid tones, light enough for dark text and dark enough for white text. */
    private static final int[] PALETTE = {
        0x4A90D9, 0x50B36A, 0xE0A030, 0xC0504D, 0x8064A2, 0x4BACC6, 0x9BBB59, 0xF79646
    };

    private PlaceholderImage() {
    }

    /** A PNG of one solid colour, the same colour every time for the same name. */
    static byte[] png(String name) {
        int rgb = PALETTE[Math.floorMod(name.hashCode(), PALETTE.length)];
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < SIZE; y++) {
                raw.write(0); // filter type: none
                for (int x = 0; x < SIZE; x++) {
                    raw.write((rgb >> 16) & 0xFF);
                    raw.write((rgb >> 8) & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(compressed);
            deflater.write(raw.toByteArray());
            deflater.close();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, SIZE);
            writeInt(header, SIZE);
            header.write(8); // bit depth
            header.write(2); // colour type: RGB
            header.write(0); // compression
            header.write(0); // filter
            header.write(0); // interlace
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", compressed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write((value >>> 24) & 0xFF);
        out.write((value >>> 16) & 0xFF);
        out.write((value >>> 8) & 0xFF);
        out.write(value & 0xFF);
    }
}
