package com.daltelix.currentaffairsquiz.models;

/**
 * One entry of the bundled maps.json: a map's name, its type and the asset path of its image.
 */
public class CAQMapObject {
    private String name;
    private String type;
    private String fileName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
