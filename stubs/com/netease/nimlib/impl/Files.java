// Stands in for the IM SDK's file store, caches, search index and third-party push: uploads are copied
// into local storage; cache sizes and clearing act on the SDK's real directories.
package com.netease.nimlib.impl;

import android.content.Intent;
import android.net.Uri;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.nos.NosService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

final class Files implements NosService, MiscService, LuceneService, MixPushService {
    private final Server server;

    Files(Server server) {
        this.server = server;
    }

    static String md5(File file) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    digest.update(buffer, 0, n);
                }
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies the file into the store, named by its content, and answers its URL. */
    static String store(File file) throws IOException {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(Storage.dir(Storage.NOS), md5(file) + (dot < 0 ? "" : name.substring(dot)));
        java.nio.file.Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return Uri.fromFile(target).toString();
    }

    /**
     * The mimeType argument is ignored here and the file is only copied into local storage, while
     * the SDK's upload sends the file with that type to its cloud file store.
     */
    @Override
    public AbortableFuture<String> upload(final File file, String mimeType) {
        return new Call<>(new Call.Task<String>() {
            @Override
            public String run() throws Exception {
                if (file == null || !file.isFile()) {
                    throw Server.failure(ResponseCode.RES_EPARAM);
                }
                return store(file);
            }
        });
    }

    private static File dir(DirCacheFileType type) {
        return Storage.dir(type == DirCacheFileType.OTHER ? Storage.FILE : type.name().toLowerCase(Locale.US));
    }

    @Override
    public InvocationFuture<Long> getSizeOfDirCache(final List<DirCacheFileType> types, final long startTime,
                                                    final long endTime) {
        return new Call<>(new Call.Task<Long>() {
            @Override
            public Long run() {
                long total = 0;
                for (DirCacheFileType type : types) {
                    total += Storage.size(dir(type), startTime, endTime);
                }
                return total;
            }
        });
    }

    @Override
    public InvocationFuture<Void> clearDirCache(final List<DirCacheFileType> types, final long startTime,
                                                final long endTime) {
        return new Call<>(new Call.Task<Void>() {
            @Override
            public Void run() {
                for (DirCacheFileType type : types) {
                    Storage.delete(dir(type), startTime, endTime);
                }
                return null;
            }
        });
    }

    @Override
    public long getCacheSize() {
        return Storage.size(Storage.dir(Storage.LUCENE), 0, 0);
    }

    @Override
    public void clearCache() {
        Storage.delete(Storage.dir(Storage.LUCENE), 0, 0);
    }

    @Override
    public boolean isFCMIntent(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_PAYLOAD);
    }

    @Override
    public String parseFCMPayload(Intent intent) {
        return intent.getStringExtra(EXTRA_PAYLOAD);
    }
}
