/*
 * A stand-in for the app's server, which can't be had: a small HTTP server of our own on
 * localhost, used by the tests and the README's start command. It answers the version check
 * against the version it is given, compares the app's file checksums with the files of a folder,
 * and serves those files.
 */
package standin;

import com.elnomex.valobox.data.FileInfo;
import com.elnomex.valobox.data.FileTotInfo;
import com.elnomex.valobox.data.InitialDownloadIntputData;
import com.elnomex.valobox.data.InitialDownloadOutputResponseData;
import com.elnomex.valobox.data.VersionCheckInputData;
import com.elnomex.valobox.data.VersionCheckOutputResponseData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import app.util.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public final class StandInServer {
    public final int port;
    public final String currentVersion;
    public final File folder;
    public HttpServer server;

    public StandInServer(int port, String currentVersion, File folder) {
        this.port = port;
        this.currentVersion = currentVersion;
        this.folder = folder;
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/api/version/check", this::checkVersion);
        server.createContext("/api/file/list", this::fileList);
        server.createContext("/files/", this::file);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** result_code "200" for the current version, "400" and a request to update for any other. */
    void checkVersion(HttpExchange ex) throws IOException {
        VersionCheckInputData in = read(ex, VersionCheckInputData.class);
        VersionCheckOutputResponseData out = new VersionCheckOutputResponseData();
        boolean current = currentVersion.equals(in.appVersion);
        out.resultCode = current ? "200" : "400";
        out.resultMessage = current ? "OK" : "Version " + in.appVersion + " is out of date: please update to " + currentVersion + ".";
        send(ex, 200, JsonParser.getGson().toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** The folder's files the app lacks or holds with another checksum, and the app's files the folder no longer has. */
    void fileList(HttpExchange ex) throws IOException {
        InitialDownloadIntputData in = read(ex, InitialDownloadIntputData.class);
        HashMap<String, String> appFiles = new HashMap<>();
        if (in.fileList != null) for (FileInfo fi : in.fileList) appFiles.put(fi.fileName, fi.checksum);
        InitialDownloadOutputResponseData out = new InitialDownloadOutputResponseData();
        out.downloadFileList = new ArrayList<>();
        out.deleteFileList = new ArrayList<>();
        long totalSize = 0;
        File[] files = folder.listFiles(File::isFile);
        for (File file : files) {
            String name = file.getName();
            String checksum = md5(file);
            if (checksum.equals(appFiles.remove(name))) continue;
            out.downloadFileList.add(new FileInfo.Builder().fileName(name).fileSize(file.length())
                    .fileExt(name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "").checksum(checksum)
                    .fullFilePath("/files/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20")).build());
            totalSize += file.length();
        }
        for (String name : appFiles.keySet()) out.deleteFileList.add(new FileInfo.Builder().fileName(name).build());
        out.fileTotInfo = new FileTotInfo();
        out.fileTotInfo.fileCount = (long) out.downloadFileList.size();
        out.fileTotInfo.fileTotalSize = totalSize;
        out.resultCode = "200";
        send(ex, 200, JsonParser.getGson().toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** GET /files/<name>: the bytes of a plain file of the folder, else 404. */
    void file(HttpExchange ex) throws IOException {
        File file = new File(folder, ex.getRequestURI().getPath().substring("/files/".length()));
        if (!folder.equals(file.getParentFile()) || !file.isFile()) send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, Files.readAllBytes(file.toPath()));
    }

    static <T> T read(HttpExchange ex, Class<T> cls) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return JsonParser.getGson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), cls);
        }
    }

    static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The same MD5 hex as the app's LanguageUtils.getFileChecksum. */
    static String md5(File file) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
