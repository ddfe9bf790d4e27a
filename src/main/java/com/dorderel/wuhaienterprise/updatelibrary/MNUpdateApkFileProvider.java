package com.dorderel.wuhaienterprise.updatelibrary;

import androidx.core.content.FileProvider;

/**
 * 用途：Apk更新库本地文件provider。
 */
public class MNUpdateApkFileProvider extends FileProvider {
}
