// Stand-in for Fetch (com.tonyodev.fetch2core): only the DownloadBlock type that FetchListener
// callbacks name. This stand-in downloads over a single connection, so it never reports blocks.
package com.tonyodev.fetch2core

/** One part of a multi-part download. The single-connection stand-in hands out none. */
interface DownloadBlock
