package com.lanrenor.network.core.exceptions

/**
 * 加载失败，请稍后重试
 */
class AdException : RuntimeException("加载失败，请稍后重试")
