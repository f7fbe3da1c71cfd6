package com.google.research.ink.core.jni;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.MarkupDocument;

/**
 * Stand-in for the drawing engine's native document: the strokes of one drawing, kept in the
 * stand-in under a handle as the native side would keep them. A snapshot holds the strokes as
 * their color, width and points.
 */
public class NativeDocumentImpl implements MarkupDocument {

    /** The documents by handle. */
    static final Map<Long, Document> documents = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    public final long nativeDocumentPtr;

    public NativeDocumentImpl(long nativeDocumentPtr) {
        this.nativeDocumentPtr = nativeDocumentPtr;
    }

    @Override
    public byte[] toSnapshot() {
        return documents.get(nativeDocumentPtr).snapshot();
    }

    /** Makes a document from a snapshot, or an empty one from null; returns its handle. */
    public static long nativeCreateInMemoryDocumentFromSnapshot(byte[] snapshot) {
        Document document = new Document();
        if (snapshot != null) {
            try {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(snapshot));
                int strokeCount = in.readInt();
                for (int s = 0; s < strokeCount; s++) {
                    Stroke stroke = new Stroke(in.readInt(), in.readFloat());
                    int pointCount = in.readInt();
                    for (int p = 0; p < pointCount; p++) {
                        stroke.add(in.readFloat(), in.readFloat());
                    }
                    document.strokes.add(stroke);
                }
            } catch (IOException e) {
                throw new IllegalArgumentException("Bad document snapshot", e);
            }
        }
        long handle = nextHandle.getAndIncrement();
        documents.put(handle, document);
        return handle;
    }

    /** The strokes of one document. */
    static final class Document {
        final List<Stroke> strokes = new ArrayList<>();

        /** The snapshot that nativeCreateInMemoryDocumentFromSnapshot reads back. */
        byte[] snapshot() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeInt(strokes.size());
                for (Stroke stroke : strokes) {
                    out.writeInt(stroke.color);
                    out.writeFloat(stroke.width);
                    out.writeInt(stroke.points.size() / 2);
                    for (float value : stroke.points) {
                        out.writeFloat(value);
                    }
                }
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** One stroke: its color, width and points. */
    static final class Stroke {
        final int color;
        final float width;
        final List<Float> points = new ArrayList<>();

        Stroke(int color, float width) {
            this.color = color;
            this.width = width;
        }

        void add(float x, float y) {
            points.add(x);
            points.add(y);
        }
    }
}
