// Stand-in for Glide's DataSource (only the values this stand-in reports).
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL, REMOTE
}
