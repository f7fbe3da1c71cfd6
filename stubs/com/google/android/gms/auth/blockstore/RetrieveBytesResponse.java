package com.google.android.gms.auth.blockstore;

import java.util.Map;

/**
 * Stand-in for the services library's RetrieveBytesResponse: the byte values that the block store
 * returned, by key.
 */
public class RetrieveBytesResponse {

    /** The values by key. */
    public final Map<String, BlockstoreData> c;

    public RetrieveBytesResponse(Map<String, BlockstoreData> values) {
        this.c = values;
    }

    /** One stored value. */
    public static class BlockstoreData {

        /** The stored bytes. */
        public final byte[] a;

        public BlockstoreData(byte[] bytes) {
            this.a = bytes;
        }
    }
}
