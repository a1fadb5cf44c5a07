// Stand-in for qtfaststart-java (net.ypresto.qtfaststart), which no registry serves. Own code written
// from the app's one caller (MediaRepo): it moves an MP4/QuickTime file's 'moov' atom ahead of its
// media data and shifts the chunk offsets to match.
package net.ypresto.qtfaststart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public final class QtFastStart {

    /** The input is not a well-formed sequence of atoms, or it has no 'moov' atom. */
    public static class MalformedFileException extends Exception {
        public MalformedFileException(String message) {
            super(message);
        }
    }

    /** The file is well formed but uses something this rewrite can't handle (compressed or huge 'moov'). */
    public static class UnsupportedFileException extends Exception {
        public UnsupportedFileException(String message) {
            super(message);
        }
    }

    private static final int MOOV = fourCc("moov");
    private static final int MDAT = fourCc("mdat");
    private static final int TRAK = fourCc("trak");
    private static final int MDIA = fourCc("mdia");
    private static final int MINF = fourCc("minf");
    private static final int STBL = fourCc("stbl");
    private static final int STCO = fourCc("stco");
    private static final int CO64 = fourCc("co64");
    private static final int CMOV = fourCc("cmov");

    private QtFastStart() {
    }

    /**
     * Writes {@code in} to {@code out} with the 'moov' atom placed before the first 'mdat' atom.
     * Returns false, leaving {@code out} untouched, when the file already starts fast (its 'moov'
     * comes before the media data, or it has no 'mdat').
     */
    public static boolean fastStart(File in, File out)
            throws IOException, MalformedFileException, UnsupportedFileException {
        try (FileInputStream input = new FileInputStream(in)) {
            FileChannel source = input.getChannel();
            List<long[]> atoms = readTopLevelAtoms(source); // {type, offset, size}
            int moovIndex = -1;
            int mdatIndex = -1;
            for (int i = 0; i < atoms.size(); i++) {
                int type = (int) atoms.get(i)[0];
                if (type == MOOV && moovIndex < 0) moovIndex = i;
                if (type == MDAT && mdatIndex < 0) mdatIndex = i;
            }
            if (moovIndex < 0) throw new MalformedFileException("No moov atom");
            if (mdatIndex < 0 || moovIndex < mdatIndex) return false;

            long[] moov = atoms.get(moovIndex);
            if (moov[2] > Integer.MAX_VALUE) throw new UnsupportedFileException("moov atom too large");
            ByteBuffer moovData = ByteBuffer.allocate((int) moov[2]);
            readFully(source, moovData, moov[1]);
            // Everything from the first mdat up to the old moov moves back by the moov's size.
            long insertAt = atoms.get(mdatIndex)[1];
            int moovHeader = (moovData.getInt(0) == 1) ? 16 : 8;
            shiftChunkOffsets(moovData, moovHeader, moovData.capacity(), insertAt, moov[1], moov[2]);

            try (FileOutputStream output = new FileOutputStream(out)) {
                FileChannel target = output.getChannel();
                for (int i = 0; i < atoms.size(); i++) {
                    if (i == mdatIndex) {
                        moovData.rewind();
                        while (moovData.hasRemaining()) target.write(moovData);
                    }
                    if (i == moovIndex) continue;
                    long[] atom = atoms.get(i);
                    long done = 0;
                    while (done < atom[2]) {
                        long n = source.transferTo(atom[1] + done, atom[2] - done, target);
                        if (n <= 0) throw new IOException("Unexpected end of input");
                        done += n;
                    }
                }
            }
            return true;
        }
    }

    private static List<long[]> readTopLevelAtoms(FileChannel source) throws IOException, MalformedFileException {
        List<long[]> atoms = new ArrayList<>();
        long fileSize = source.size();
        ByteBuffer header = ByteBuffer.allocate(16);
        long pos = 0;
        while (pos < fileSize) {
            if (fileSize - pos < 8) throw new MalformedFileException("Truncated atom header at " + pos);
            header.clear().limit(8);
            readFully(source, header, pos);
            long size = header.getInt(0) & 0xffffffffL;
            int type = header.getInt(4);
            long headerSize = 8;
            if (size == 1) {
                if (fileSize - pos < 16) throw new MalformedFileException("Truncated atom header at " + pos);
                header.clear().limit(8);
                readFully(source, header, pos + 8);
                size = header.getLong(0);
                headerSize = 16;
            } else if (size == 0) {
                size = fileSize - pos;
            }
            if (size < headerSize || size > fileSize - pos) {
                throw new MalformedFileException("Bad atom size " + size + " at " + pos);
            }
            atoms.add(new long[] {type, pos, size});
            pos += size;
        }
        return atoms;
    }

    /**
     * Walks the atoms in {@code buf[start, end)} (the moov's children), descending into the containers on
     * the way to the sample tables, and adds {@code shift} to every chunk offset in
     * [{@code from}, {@code until}).
     */
    private static void shiftChunkOffsets(ByteBuffer buf, int start, int end, long from, long until, long shift)
            throws MalformedFileException, UnsupportedFileException {
        int pos = start;
        while (pos < end) {
            if (end - pos < 8) throw new MalformedFileException("Truncated atom inside moov");
            long size = buf.getInt(pos) & 0xffffffffL;
            int type = buf.getInt(pos + 4);
            int headerSize = 8;
            if (size == 1) {
                if (end - pos < 16) throw new MalformedFileException("Truncated atom inside moov");
                size = buf.getLong(pos + 8);
                headerSize = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < headerSize || size > end - pos) throw new MalformedFileException("Bad atom size inside moov");
            int atomEnd = pos + (int) size;
            if (type == CMOV) {
                throw new UnsupportedFileException("Compressed moov atom");
            } else if (type == TRAK || type == MDIA || type == MINF || type == STBL) {
                shiftChunkOffsets(buf, pos + headerSize, atomEnd, from, until, shift);
            } else if (type == STCO || type == CO64) {
                int entrySize = type == STCO ? 4 : 8;
                int body = pos + headerSize + 4; // after version and flags
                if (atomEnd - body < 4) throw new MalformedFileException("Truncated chunk offset table");
                long count = buf.getInt(body) & 0xffffffffL;
                if (count * entrySize > atomEnd - body - 4) throw new MalformedFileException("Truncated chunk offset table");
                for (int i = 0; i < count; i++) {
                    int at = body + 4 + i * entrySize;
                    long offset = entrySize == 4 ? buf.getInt(at) & 0xffffffffL : buf.getLong(at);
                    if (offset < from || offset >= until) continue;
                    long moved = offset + shift;
                    if (entrySize == 4) {
                        if (moved > 0xffffffffL) throw new UnsupportedFileException("Chunk offset no longer fits in stco");
                        buf.putInt(at, (int) moved);
                    } else {
                        buf.putLong(at, moved);
                    }
                }
            }
            pos = atomEnd;
        }
    }

    private static void readFully(FileChannel source, ByteBuffer buf, long position) throws IOException {
        long pos = position;
        while (buf.hasRemaining()) {
            int n = source.read(buf, pos);
            if (n < 0) throw new IOException("Unexpected end of input");
            pos += n;
        }
    }

    private static int fourCc(String name) {
        return (name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
    }
}
