// Media the backend stand-in generates: solid-colour PNG images, one-page PDF notes, and an HLS stream of H.264 in MPEG-TS.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Builds media bytes in memory: png makes a 16x16 truecolour image whose one colour comes from
 * bits of the key's hash, deflated into a single IDAT and framed by chunk with length, type, data
 * and CRC32, while pdf writes five objects, records each one's offset for the xref table, and
 * turns non-printable title characters into '?' and escapes parentheses and backslashes. For HLS,
 * the master playlist points each VARIANTS entry at "<height>p/index.m3u8", and variant maps such
 * a name back to its index. segment writes PSI sections on PID 0 and PID_PMT, then 20 frames: an
 * IDR frame with SPS and PPS, then P frames that skip every macroblock. Each frame is padded with
 * a filler NAL toward bandwidth/8/FPS bytes. The cc array carries one continuity counter per slot
 * through psi, pes and packets.
 */
final class Media {

    static final int SEGMENTS = 2, FPS = 10, PID_PMT = 0x1000, PID_VIDEO = 0x100;
    /** width, height, bandwidth (bits per second) of each variant. */
    static final int[][] VARIANTS = {{426, 240, 120000}, {640, 360, 240000}, {1280, 720, 480000}};

    static byte[] png(String key) {
        int h = key.hashCode(), size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(64 + (h & 0x7f));
                raw.write(64 + (h >> 8 & 0x7f));
                raw.write(64 + (h >> 16 & 0x7f));
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    static byte[] pdf(String title) {
        String text = "BT /F1 20 Tf 60 740 Td (" + title.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) b.append(String.format("%010d 00000 n \n", offset));
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---- HLS ----

    static String masterPlaylist() {
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        for (int[] v : VARIANTS) {
            b.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(v[2]).append(",RESOLUTION=").append(v[0]).append('x').append(v[1])
                    .append(",CODECS=\"avc1.42e01e\",FRAME-RATE=").append(FPS).append(".000\n").append(v[1]).append("p/index.m3u8\n");
        }
        return b.toString();
    }

    static String mediaPlaylist() {
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < SEGMENTS; i++) b.append("#EXTINF:2.000,\n").append(i).append(".ts\n");
        return b.append("#EXT-X-ENDLIST\n").toString();
    }

    /** Index of the variant named like "360p", or -1. */
    static int variant(String name) {
        for (int i = 0; i < VARIANTS.length; i++) if (name.equals(VARIANTS[i][1] + "p")) return i;
        return -1;
    }

    /** Segment n of variant v: 2 s of 10 fps video, an IDR frame then P frames of skipped macroblocks, padded to the bandwidth. */
    static byte[] segment(int v, int n) {
        int w = VARIANTS[v][0], h = VARIANTS[v][1], mbw = (w + 15) / 16, mbh = (h + 15) / 16;
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        int[] cc = new int[3];
        psi(ts, 0, new byte[]{0x00, (byte) 0xB0, 13, 0x00, 0x01, (byte) 0xC1, 0, 0, 0x00, 0x01,
                (byte) (0xE0 | PID_PMT >> 8), (byte) PID_PMT}, cc, 0);
        psi(ts, PID_PMT, new byte[]{0x02, (byte) 0xB0, 18, 0x00, 0x01, (byte) 0xC1, 0, 0, (byte) (0xE0 | PID_VIDEO >> 8),
                (byte) PID_VIDEO, (byte) 0xF0, 0, 0x1B, (byte) (0xE0 | PID_VIDEO >> 8), (byte) PID_VIDEO, (byte) 0xF0, 0}, cc, 1);
        int frames = 2 * FPS;
        for (int i = 0; i < frames; i++) {
            ByteArrayOutputStream au = new ByteArrayOutputStream();
            Bits b = new Bits();
            if (i == 0) {
                nal(au, 0x09, new Bits().u(0, 3).trailing());
                nal(au, 0x67, sps(w, h, mbw, mbh));
                Bits p = new Bits().ue(0).ue(0).u(0, 1).u(0, 1).ue(0).ue(0).ue(0).u(0, 1).u(0, 2).se(0).se(0).se(0);
                nal(au, 0x68, p.u(1, 1).u(0, 1).u(0, 1).trailing());
                b.ue(0).ue(7).ue(0).u(0, 4).ue(n).u(0, 1).u(0, 1).se(0).ue(1);
                for (int m = 0; m < mbw * mbh; m++) b.ue(3).ue(0).se(0).u(1, 1);
                nal(au, 0x65, b.trailing());
            } else {
                nal(au, 0x09, new Bits().u(1, 3).trailing());
                b.ue(0).ue(5).ue(0).u(i % 16, 4).u(0, 1).u(0, 1).u(0, 1).se(0).ue(1).ue(mbw * mbh);
                nal(au, 0x41, b.trailing());
            }
            int filler = VARIANTS[v][2] / 8 / FPS - au.size() - 20;
            if (filler > 0) {
                au.writeBytes(new byte[]{0, 0, 0, 1, 0x0C});
                for (int k = 0; k < filler; k++) au.write(0xFF);
                au.write(0x80);
            }
            pes(ts, au.toByteArray(), 126000L + (long) (n * frames + i) * (90000 / FPS), cc);
        }
        return ts.toByteArray();
    }

    static byte[] sps(int w, int h, int mbw, int mbh) {
        Bits b = new Bits().u(66, 8).u(0xE0, 8).u(30, 8).ue(0).ue(0).ue(2).ue(1).u(0, 1).ue(mbw - 1).ue(mbh - 1).u(1, 1).u(1, 1);
        int right = (mbw * 16 - w) / 2, bottom = (mbh * 16 - h) / 2;
        if (right > 0 || bottom > 0) b.u(1, 1).ue(0).ue(right).ue(0).ue(bottom);
        else b.u(0, 1);
        return b.u(0, 1).trailing();
    }

    /** Writes a NAL unit in Annex-B form, with emulation prevention bytes. */
    static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.writeBytes(new byte[]{0, 0, 0, 1, (byte) header});
        int zeros = 0;
        for (byte x : rbsp) {
            if (zeros >= 2 && (x & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(x);
            zeros = x == 0 ? zeros + 1 : 0;
        }
    }

    static void psi(ByteArrayOutputStream ts, int pid, byte[] section, int[] cc, int slot) {
        byte[] payload = new byte[184];
        Arrays.fill(payload, (byte) 0xFF);
        payload[0] = 0;
        System.arraycopy(section, 0, payload, 1, section.length);
        int crc = -1;
        for (byte x : section) {
            crc ^= (x & 0xff) << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int k = 0; k < 4; k++) payload[1 + section.length + k] = (byte) (crc >> 24 - 8 * k);
        packets(ts, pid, payload, cc, slot);
    }

    static void pes(ByteArrayOutputStream ts, byte[] es, long pts, int[] cc) {
        int length = 8 + es.length <= 0xFFFF ? 8 + es.length : 0;
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.writeBytes(new byte[]{0, 0, 1, (byte) 0xE0, (byte) (length >> 8), (byte) length, (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29 & 0x0E)), (byte) (pts >> 22), (byte) ((pts >> 14 & 0xFE) | 1), (byte) (pts >> 7),
                (byte) ((pts << 1 & 0xFE) | 1)});
        p.writeBytes(es);
        packets(ts, PID_VIDEO, p.toByteArray(), cc, 2);
    }

    /** Splits a payload into 188-byte packets; the last one is padded with adaptation-field stuffing. */
    static void packets(ByteArrayOutputStream ts, int pid, byte[] payload, int[] cc, int slot) {
        for (int pos = 0; pos < payload.length; ) {
            int take = Math.min(184, payload.length - pos);
            ts.write(0x47);
            ts.write((pos == 0 ? 0x40 : 0) | pid >> 8);
            ts.write(pid);
            if (take < 184) {
                ts.write(0x30 | cc[slot]);
                ts.write(183 - take);
                if (183 - take > 0) ts.write(0);
                for (int k = 1; k < 183 - take; k++) ts.write(0xFF);
            } else {
                ts.write(0x10 | cc[slot]);
            }
            cc[slot] = (cc[slot] + 1) & 15;
            ts.write(payload, pos, take);
            pos += take;
        }
    }

    /** Bit writer for H.264 RBSP: fixed-width, ue(v) and se(v) fields. */
    static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cur, count;

        Bits u(int value, int bits) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = cur << 1 | (value >> i & 1);
                if (++count == 8) {
                    out.write(cur);
                    cur = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int len = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(0, len - 1).u(value + 1, len);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        byte[] trailing() {
            u(1, 1);
            while (count != 0) u(0, 1);
            return out.toByteArray();
        }
    }
}
