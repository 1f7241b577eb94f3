/*
 * Fetches and caches a creative's zip bundle. Each entry point attaches a TTAdPath to the content
 * and counts the folder plus its config.json as a cache hit; otherwise it downloads contentURL to
 * the zip path through a Retrofit GET. The shared process step unpacks any zip it finds, deletes
 * it and parses config.json into the content's properties. downloadContentSync blocks on the
 * request and downloadContent enqueues it, and both report through the listener.
 * loadContentDTOWithDownloadedData skips the network and only runs process.
 */
package com.obrinex.adserver.dao;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.model.TTAdCreativityPropertiesDTO;
import com.obrinex.adserver.model.TTAdPath;
import com.obrinex.adserver.util.TTResultListener;
import com.obrinex.adserver.util.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class TTAdCreativityDAO extends TTGenericDAO {

    public TTAdCreativityDAO(Context context) {
        super(context);
    }

    // Start Sync
    public void downloadContentSync(final TTAdContentDTO content, Boolean cacheoOnly, final TTResultListener<TTAdContentDTO> listener) {
        TTAdContentDTO ttAdContentDTO = content;
        // The TTAdPath constructor throws IllegalArgumentException for a creativity ID that
        // resolves outside the base folder; that exception reaches the caller, and the listener is
        // never called.
        ttAdContentDTO.setPath(new TTAdPath(ttAdContentDTO, this.getContext()));
        File localFolder = new File(ttAdContentDTO.getPath().getLocalPath());
        File localFile = new File(ttAdContentDTO.getPath().getLocalPath() + "/config.json");
        Boolean isDownloaded = localFile.exists();
        // Both the folder and config.json must exist to count as cached. process still runs, so a
        // zip left beside the folder is unpacked first.
        if (localFolder.exists() && isDownloaded) {
            TTAdContentDTO contentDTO = this.process(ttAdContentDTO);
            listener.success(contentDTO);
        } else if (cacheoOnly) {
            // In cache-only mode a miss reports success with null content, while downloadContent
            // reports the same case as an error.
            listener.success(null);
        } else {
            TTAdCreativityREST downloadService =
                    getRetrofit().create(TTAdCreativityREST.class);

            // The whole request address comes from contentURL, because the interface method takes
            // it through @Url.
            Call<ResponseBody> call = downloadService.downloadFileWithDynamicUrlSync(ttAdContentDTO.getContentURL());
            try {
                // execute blocks the calling thread until the response arrives.
                Response<ResponseBody> response = call.execute();
                if (response.isSuccessful()) {
                    boolean writtenToDisk = this.writeResponseBodyToDisk(response.body(), ttAdContentDTO.getPath().getZipURL());
                    if (writtenToDisk) {
                        Log.d("TTAdServer","Creativity downloaded Sync");
                        TTAdContentDTO processedContentDTO = this.process(ttAdContentDTO);
                        listener.success(processedContentDTO);
                    } else {
                        // Every failure path hands the listener null, so it cannot tell a write
                        // failure from an HTTP error or an IOException.
                        listener.error(null);
                    }
                }
                else {
                    Log.d("TTAdServer","Download error");
                    listener.error(null);
                }

            } catch (IOException e) {
                e.printStackTrace();
                listener.error(null);
            }
        }

    }
    // End sync
    // Start Sync
    public TTAdContentDTO loadContentDTOWithDownloadedData(TTAdContentDTO content) {
        TTAdContentDTO ttAdContentDTO = content;
        ttAdContentDTO.setPath(new TTAdPath(ttAdContentDTO, this.getContext()));
        // Works only from disk: any zip at the path is unpacked, and if the folder exists its
        // config.json fills the properties; otherwise the content comes back unchanged.
        return this.process(ttAdContentDTO);
    }
    // End sync

    // Start Async
    public void downloadContent(final TTAdContentDTO content, Boolean cacheoOnly, final TTResultListener<TTAdContentDTO> listener) {
        TTAdContentDTO ttAdContentDTO = content;
        ttAdContentDTO.setPath(new TTAdPath(ttAdContentDTO, this.getContext()));
        File localFolder = new File(ttAdContentDTO.getPath().getLocalPath());
        File localFile = new File(ttAdContentDTO.getPath().getLocalPath() + "/config.json");
        Boolean isDownloaded = localFile.exists();
        if (localFolder.exists() && isDownloaded) {

            TTAdContentDTO contentDTO = this.process(ttAdContentDTO);
            listener.success(contentDTO);
        } else if (cacheoOnly) {
            listener.error(null);
        } else {
            TTAdCreativityREST downloadService =
                    getRetrofit().create(TTAdCreativityREST.class);

            Call<ResponseBody> call = downloadService.downloadFileWithDynamicUrlSync(ttAdContentDTO.getContentURL());
            // The write, unzip and config parse all happen inside the callback, on whichever
            // thread Retrofit delivers it on.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // content is the same object as ttAdContentDTO, so its path is already
                        // set; the final parameter is what the anonymous callback can capture.
                        boolean writtenToDisk = writeResponseBodyToDisk(response.body(), content.getPath().getZipURL());
                        if (writtenToDisk) {
                            Log.d("TTAdServer","Creativity downloaded Async");
                            TTAdContentDTO processedContentDTO = process(content);
                            listener.success(processedContentDTO);
                        } else {
                            listener.error(null);
                        }
                    } else {
                        Log.d("TTAdServer","Download error");
                        listener.error(null);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Transport failures such as no connection arrive here instead of in
                    // onResponse, and the Throwable is not passed on.
                    Log.e("TTAdServer","error");
                    listener.error(null);
                }
            });
        }

    }
    // End Async

    private TTAdContentDTO process(TTAdContentDTO content) {
        File zipFile = new File(content.getPath().getZipURL());
        File localFolder = new File(content.getPath().getLocalPath());
        // The zip is deleted after the unzip attempt even when unzip throws, so a failed archive
        // is discarded rather than reused.
        if (zipFile.exists()) {
            try {
                ZipUtil.unzip(zipFile, localFolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            zipFile.delete();
        }
        // Without the folder there is nothing to read, and the content is returned as passed in.
        if (localFolder.exists()) {
            return loadContentFromDisk(content, localFolder);
        } else {
            return content;
        }
    }

    private TTAdContentDTO loadContentFromDisk(TTAdContentDTO content, File localFolder) {
        Gson gson = new Gson();
        // Any failure, such as a missing config.json or malformed JSON, is only printed. The
        // properties then keep their earlier value, and the content is still returned.
        try (JsonReader reader = new JsonReader(new FileReader(localFolder.getAbsoluteFile() + "/config.json"))) {
            content.setProperties(gson.fromJson(reader, TTAdCreativityPropertiesDTO.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Copies the body to the file at zipPath in 4 KB chunks. Returns true only when the whole
     * stream was copied and flushed.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String zipPath) {
        try {
            File zipFile = new File(zipPath);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];
                // contentLength is -1 when the server sends no length; it is used only in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(zipFile);
                while (true) {
                    // read may fill less than the buffer, so only read bytes are written. A
                    // 10,000-byte body arrives as 4096, 4096 and 1808, and then -1 ends the loop.
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("TTAdServer", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;
            }
            catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                // An IOException thrown while closing replaces the pending return, so the outer
                // catch turns even a fully copied file into false.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            Log.d("TTAdServer", "FAILED TO SAVE " + e.getLocalizedMessage());
            System.out.println("FAILED TO SAVE " + e.getLocalizedMessage());
            e.printStackTrace();
            return false;
        }
    }


    // REST service
    private interface TTAdCreativityREST {
        @GET
        Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
    }

}
