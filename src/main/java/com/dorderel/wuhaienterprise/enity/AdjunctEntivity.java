/*
 * Holds one attachment's metadata (id, name, path, MIME type, size, icon type, upload state and a
 * formal/temporary flag) and serves two lists of file extensions. Instances implement
 * Serializable, so they can be passed whole through Java serialization. The fields can be read and
 * written directly or through the accessors. Both list getters fill in defaults on demand, and
 * both setters replace the stored list outright.
 */
package com.dorderel.wuhaienterprise.enity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdjunctEntivity implements Serializable {

    /**
     * The no-argument constructor leaves every field at its default: the strings and photoType are
     * null, isFile is false, and extension is an empty list.
     */
    public AdjunctEntivity() {
        super();
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 代表返回信息是正式附件还是临时附件0代表是临时附件，1代表是正式附件类型
     */
    public boolean isFile;
    /**
     * 该附件是否上传成功 0表示初始值，1表示未上成功，2表上传成功
     */
    public String isSucceed;
    /**
     * 代表附件的类型
     */
    public String icoType;
    //附件的尺寸
    public String size;
    public String name;
    public String path;
    public String mimeType;

    /**
     * Stays null until getPhotoType runs or setPhotoType is called, so reading the public field
     * directly before then gives null.
     */
    public List<String> photoType;

    /**
     * Creates jpg, jpeg and png only when the list is null. A list passed to setPhotoType, even an
     * empty one, comes back unchanged.
     */
    public List<String> getPhotoType() {
        if (photoType == null) {
            photoType = new ArrayList<>();
            photoType.add("jpg");
            photoType.add("jpeg");
            photoType.add("png");
        }
        return photoType;
    }

    public void setPhotoType(List<String> photoType) {
        this.photoType = photoType;
    }

    /**
     * Starts empty, and getExtension reads empty as meaning not yet filled.
     */
    private List<String> extension = new ArrayList<>();

    /**
     * Appends the eleven defaults into whatever list is stored whenever that list is empty. An
     * empty list given to setExtension is therefore filled in place, while a non-empty one is
     * returned as is. A null list set here makes isEmpty throw NullPointerException.
     */
    public List<String> getExtension() {
        if (!extension.isEmpty()) {
            return extension;
        }
        extension.add("doc");
        extension.add("docx");
        extension.add("xls");
        extension.add("xlsx");
        extension.add("ppt");
        extension.add("pdf");
        extension.add("pptx");
        extension.add("jpg");
        extension.add("jpeg");
        extension.add("gif");
        extension.add("png");
        return extension;
    }

    public void setExtension(List<String> extension) {
        this.extension = extension;
    }

    /**
     * Sets only name, path and MIME type. Id, size, icoType and isSucceed stay null, and isFile
     * stays false.
     */
    public AdjunctEntivity(String name, String path, String mimeType) {
        this.name = name;
        this.path = path;
        this.mimeType = mimeType;
    }


    /**
     * The boolean property is named file in its accessors (isFile/setFile), while the backing
     * field itself is named isFile.
     */
    public boolean isFile() {
        return isFile;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public String getIsSucceed() {
        return isSucceed;
    }

    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public String getIcoType() {
        return icoType;
    }

    public void setIcoType(String icoType) {
        this.icoType = icoType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        // Prints only name and id. Path, size and the other fields are left out.
        return "AdjunctEntivity{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
