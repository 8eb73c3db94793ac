// Stand-in for the tsy social SDK's IShareMedia (com.tsy.sdk.social.share_media): something to share.
package com.tsy.sdk.social.share_media;

public interface IShareMedia {
}
