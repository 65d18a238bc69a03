/*
 * Enumerates five event kinds: subscribe, prepare download, next, error and complete.
 */
package com.xt.common.download;

public enum OptionType {
    onSubscribe,
    onPrepareDownload,
    onNext,
    onError,
    onComplete
}
