// Replacement for EasyHttp's cache mode, written for this project's calls (no caching).
package com.zhouyou.http.cache.model;

public enum CacheMode { NO_CACHE }
