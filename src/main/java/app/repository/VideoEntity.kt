package app.repository

import sd.hassabo.apps.miritor.data.models.Video

/** A stored video row: the Video model is the Room row too. */
typealias VideoEntity = Video
