package com.lanrenor.network.api

/**
 * The data of a reply whose content nobody reads (logout calls): only its code matters.
 */
class BaseResponseBean
