// Stand-in for the iFlytek speech service (not rebuilt): hears a recognition session.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onVolumeChanged(int volume);

    void onError(SpeechError error);

    void onEvent(int eventType, int detail1, int detail2, Bundle extras);
}
