package com.melroro.miyan.domain;

public class VideoEntity {
    public int ID;           // 视频的ID号
    public int size;         // 视频的文件大小
    public String title;     // 视频的文件标题
    public String filePath;  // 视频的文件路径
    public int duration;     // 视频的总时长
}
