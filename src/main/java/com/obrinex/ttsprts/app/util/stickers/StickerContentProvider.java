/*
 * Answers content URIs from the messenger app by reading the packs saved on the device through
 * StickerPacksManager, so each query reads the contents.json files afresh. onCreate registers four
 * URI patterns on the matcher, and query, getType and openAssetFile dispatch on the code that
 * matches. Pack metadata comes back as MatrixCursor rows under the column-name constants, and
 * sticker files are opened read-only from the pack's folder. insert writes one pack's
 * contents.json and notifies observers of its metadata URI; delete and update change nothing and
 * return 0.
 */
package com.obrinex.ttsprts.app.util.stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.gson.Gson;
import com.obrinex.ttsprts.app.BuildConfig;
import com.obrinex.ttsprts.app.model.stickers.StickerPacksContainer;
import com.obrinex.ttsprts.app.util.Constants;
import com.obrinex.ttsprts.app.util.StickerPacksManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves the sticker packs saved on the device to the messenger that shows them: metadata (all
 * packs), metadata/{identifier}, stickers/{identifier} (the pack's sticker files) and the files
 * themselves at stickers_asset/{identifier}/{file name}. insert saves a pack given as JSON under
 * the key "stickerPack".
 */
public class StickerContentProvider extends ContentProvider {

    /**
     * Base content URI of this provider's authority, which insert extends into the URI it returns.
     */
    public static final Uri AUTHORITY_URI = new Uri.Builder().scheme("content").authority(BuildConfig.CONTENT_PROVIDER_AUTHORITY).build();

    /**
     * Column names of the cursors that query returns; packsCursor and the STICKERS case fill them
     * in this order.
     */
    public static final String STICKER_PACK_IDENTIFIER = "sticker_pack_identifier";
    public static final String STICKER_PACK_NAME = "sticker_pack_name";
    public static final String STICKER_PACK_PUBLISHER = "sticker_pack_publisher";
    public static final String STICKER_PACK_ICON = "sticker_pack_icon";
    public static final String PUBLISHER_EMAIL = "sticker_pack_publisher_email";
    public static final String PUBLISHER_WEBSITE = "sticker_pack_publisher_website";
    public static final String PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy";
    public static final String LICENSE_AGREEMENT_WEBSITE = "sticker_pack_license_agreement";
    public static final String STICKER_FILE_NAME = "sticker_file_name";
    public static final String STICKER_EMOJI = "sticker_emoji";

    /**
     * Codes handed back by the matcher; they must differ from each other and from NO_MATCH (-1).
     */
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        String authority = BuildConfig.CONTENT_PROVIDER_AUTHORITY;
        matcher.addURI(authority, "metadata", METADATA);
        // A '*' matches exactly one path segment, so metadata/a/b matches no pattern and query
        // throws.
        matcher.addURI(authority, "metadata/*", METADATA_SINGLE_PACK);
        matcher.addURI(authority, "stickers/*", STICKERS);
        // The two wildcards are the pack identifier and the file name, read back in openAssetFile
        // as path segments 1 and 2.
        matcher.addURI(authority, "stickers_asset/*/*", STICKERS_ASSET);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (matcher.match(uri)) {
            case METADATA:
                return packsCursor(stickerPacks());
            case METADATA_SINGLE_PACK: {
                StickerPack pack = stickerPack(uri.getLastPathSegment());
                // An unknown identifier yields a cursor that has the columns but no rows, never
                // null.
                return packsCursor(pack == null ? Collections.<StickerPack>emptyList() : Collections.singletonList(pack));
            }
            case STICKERS: {
                MatrixCursor cursor = new MatrixCursor(new String[]{STICKER_FILE_NAME, STICKER_EMOJI});
                StickerPack pack = stickerPack(uri.getLastPathSegment());
                if (pack != null) {
                    // The emoji column is always an empty string, because the pack keeps only file
                    // names.
                    for (String fileName : pack.getStickers()) cursor.addRow(new Object[]{fileName, ""});
                }
                return cursor;
            }
            default:
                // Any other code lands here, including stickers_asset URIs, which are served only
                // by openAssetFile.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != STICKERS_ASSET) throw new FileNotFoundException(uri.toString());
        List<String> segments = uri.getPathSegments();
        // Rejects '.', '..' and names that hold a separator, so the path is always one folder
        // under the root plus one file name; stickers_asset/pack1/.. fails here.
        if (!isPlainName(segments.get(1)) || !isPlainName(segments.get(2))) throw new FileNotFoundException(uri.toString());
        File file = new File(Constants.getRootPath(getContext()) + segments.get(1), segments.get(2));
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // Offset 0 with UNKNOWN_LENGTH hands over the whole file.
        return new AssetFileDescriptor(descriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + BuildConfig.CONTENT_PROVIDER_AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + BuildConfig.CONTENT_PROVIDER_AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + BuildConfig.CONTENT_PROVIDER_AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // The type comes from the extension only: a name ending in '.png' gives image/png,
                // and any other name gives image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                return null;
        }
    }

    /**
     * Saves the pack into the contents.json of its folder and answers metadata/{identifier}.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Gson builds the pack from the JSON under "stickerPack", and its identifier chooses the
        // folder it is written to.
        StickerPack pack = new Gson().fromJson(values.getAsString("stickerPack"), StickerPack.class);
        try {
            // The new container holds only this pack and empty store links, and it overwrites that
            // folder's contents.json, so any other packs listed there are dropped.
            StickerPacksManager.saveStickerPacksToJson(new StickerPacksContainer("", "", Collections.singletonList(pack)), pack.identifier, getContext());
        } catch (Exception e) {
            e.printStackTrace();
            // If the write fails, null is returned and no change is announced.
            return null;
        }
        Uri packUri = AUTHORITY_URI.buildUpon().appendPath("metadata").appendPath(pack.identifier).build();
        // Observers of this pack's metadata URI are told to query it again.
        getContext().getContentResolver().notifyChange(packUri, null);
        return packUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private List<StickerPack> stickerPacks() {
        List<StickerPack> packs = new ArrayList<>();
        // Each subfolder of the root is read as one identifier and plain files are skipped; a
        // missing root makes listFiles return null, which gives an empty list.
        File[] folders = new File(Constants.getRootPath(getContext())).listFiles(File::isDirectory);
        if (folders != null) {
            for (File folder : folders) packs.addAll(StickerPacksManager.getStickerPacks(getContext(), folder.getName()));
        }
        return packs;
    }

    private static boolean isPlainName(String name) {
        return !name.equals(".") && !name.equals("..") && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0;
    }

    private StickerPack stickerPack(String identifier) {
        // Only the identifier's own folder is read, and the identifier is still compared, so the
        // result is null unless that folder's contents.json lists a pack with the same identifier.
        for (StickerPack pack : StickerPacksManager.getStickerPacks(getContext(), identifier)) {
            if (pack.identifier.equals(identifier)) return pack;
        }
        return null;
    }

    private MatrixCursor packsCursor(List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(new String[]{STICKER_PACK_IDENTIFIER, STICKER_PACK_NAME, STICKER_PACK_PUBLISHER,
                STICKER_PACK_ICON, PUBLISHER_EMAIL, PUBLISHER_WEBSITE, PRIVACY_POLICY_WEBSITE, LICENSE_AGREEMENT_WEBSITE});
        for (StickerPack pack : packs) {
            // The values must keep the column order above; trayImageFile is a file name inside the
            // pack's folder, not a path.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile, pack.publisherEmail,
                    pack.publisherWebsite, pack.privacyPolicyWebsite, pack.licenseAgreementWebsite});
        }
        return cursor;
    }
}
