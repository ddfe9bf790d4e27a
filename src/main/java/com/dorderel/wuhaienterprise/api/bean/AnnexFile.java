package com.dorderel.wuhaienterprise.api.bean;

import java.util.Arrays;
import java.util.List;

/**
 * A task attachment: its name, its URL (the local path until it is uploaded) and its type.
 */
public class AnnexFile {

    private static final List<String> EXTENSIONS = Arrays.asList(
            "jpg", "jpeg", "png", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar");

    private String fileName;
    private String fileUrl;
    private String fileType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /** The file types that may be attached. */
    public List<String> getExtension() {
        return EXTENSIONS;
    }
}
