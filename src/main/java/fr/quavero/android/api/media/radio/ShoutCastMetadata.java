package fr.quavero.android.api.media.radio;

import java.io.Serializable;

/**
 * ShoutCast metadata of a stream, broadcast by {@link ShoutCastMetadataManager}.
 */
public class ShoutCastMetadata implements Serializable {

	/**
	 * The raw StreamTitle, usually "Artist - Title"
	 */
	private String mStreamTitle;

	private String mArtist;

	private String mTitle;

	public String getStreamTitle() {
		return mStreamTitle;
	}

	public void setStreamTitle(String streamTitle) {
		mStreamTitle = streamTitle;
	}

	public String getArtist() {
		return mArtist;
	}

	public void setArtist(String artist) {
		mArtist = artist;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

}
