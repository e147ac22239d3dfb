package co.braviria.sdk.location.geofence;

import co.braviria.sdk.configuration.ConfigurationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the division of the geofence monitoring in tiles.
 *
 */
public class GeoTilesManager {

    /**
     * Geofences are not monitored outside of the given latitude range.
     */
    private static final double LATITUDE_MAX = 75.0d;

    /**
     * Returns the ID of the tile where the given location belongs to
     * combining the 2 numbers that identify the tile.
     *
     * @param latitude Latitude of the location where is necessary to calculate it's tile.
     * @param longitude Longitude of the location where is necessary to calculate it's tile.
     *
     * @return The ID of the tile where the given location belongs to.
     */
    public static String calculateTileId(double latitude, double longitude) {
        GeoTileId geoTileId = new GeoTileId(latitude, longitude);
        return geoTileId.toString();
    }

    /**
     * Returns the IDs of the tiles that need to be updated
     * with geofences close to/inside of the given location.
     *
     * @param latitude Latitude of the location where is necessary to find out
     *                 it's surrounding tiles.
     * @param longitude Longitude of the location where is necessary to find out
     *                  it's surrounding tiles.
     *
     * @return The IDs of the tiles that need to be updated
     *         with geofences close to/inside of the given location.
     */
    public static String[] getTileIdsToMonitor(double latitude, double longitude) {
        double g = ConfigurationUtils.getServerConfigCached().getGeoTileSize();
        // Number of rows above or below the equator that fit under the latitude limit. With a tile
        // size of 10, (75 - 5) / 10 = 7, so rows run from -7 to 7 and the row past either end is
        // never added.
        int yMax = (int) Math.ceil((LATITUDE_MAX - g/2.0d) / g);

        List<String> ids = new ArrayList<String>(9);

        GeoTileId curTileId = new GeoTileId(latitude, longitude);
        // Tile width in longitude grows with latitude, so neighbours above and below are found
        // from the current tile's centre longitude rather than by reusing its column number.
        double xLength = calculateTileXLength(curTileId.getY());
        double xLeft = curTileId.getX() * xLength - 180;
        double xRight = xLeft + xLength;
        if (curTileId.getX() >= calculateXMax(curTileId.getY())) {
            // The last column in a row absorbs the leftover width up to 180, so its centre must
            // use that edge.
            xRight = 180;
        }
        double xCenter = (xLeft + xRight) / 2d;
        GeoTileId tileId = new GeoTileId(latitude - g, xCenter);
        GeoTileId tileIdLeft;
        GeoTileId tileIdRight;
        // At most nine IDs come back in row order below, current, above; the row below or above is
        // skipped at the latitude limit, giving six.
        if (curTileId.getY() > -yMax) {
            tileIdLeft = new GeoTileId(calculateXLeft(tileId.getX(), tileId.getY()), tileId.getY());
            ids.add(tileIdLeft.toString());
            ids.add(tileId.toString());
            tileIdRight = new GeoTileId(calculateXRight(tileId.getX(), tileId.getY()), tileId.getY());
            ids.add(tileIdRight.toString());
        }
        tileIdLeft = new GeoTileId(calculateXLeft(curTileId.getX(), curTileId.getY()), curTileId.getY());
        ids.add(tileIdLeft.toString());
        ids.add(curTileId.toString());
        tileIdRight = new GeoTileId(calculateXRight(curTileId.getX(), curTileId.getY()), curTileId.getY());
        ids.add(tileIdRight.toString());
        tileId = new GeoTileId(latitude + g, xCenter);
        if (curTileId.getY() < yMax) {
            tileIdLeft = new GeoTileId(calculateXLeft(tileId.getX(), tileId.getY()), tileId.getY());
            ids.add(tileIdLeft.toString());
            ids.add(tileId.toString());
            tileIdRight = new GeoTileId(calculateXRight(tileId.getX(), tileId.getY()), tileId.getY());
            ids.add(tileIdRight.toString());
        }

        return ids.toArray(new String[ids.size()]);
    }

    /**
     * Returns the x value of the adjacent tile to the left.
     *
     * @param x x value the tile whose left adjacent is needed to be calculated.
     * @param y y value the tile whose left adjacent is needed to be calculated.
     *
     * @return The x value of the adjacent tile to the left.
     */
    private static int calculateXLeft(int x, int y) {
        // Columns wrap around: left of column 0 is the last column of the same row.
        return x != 0 ? x - 1 : calculateXMax(y);
    }

    /**
     * Returns the x value of the adjacent tile to the right.
     *
     * @param x x value the tile whose right adjacent is needed to be calculated.
     * @param y y value the tile whose right adjacent is needed to be calculated.
     *
     * @return The x value of the adjacent tile to the right.
     */
    private static int calculateXRight(int x, int y) {
        // Right of the last column wraps back to column 0.
        return x != calculateXMax(y) ? x + 1 : 0;
    }

    /**
     * Returns the maximum x value for the given y in a tile system
     * for the whole globe.
     *
     * @param y y value whose maximum value is needed to be calculated
     *
     * @return The maximum x value for the given y in a tile system
     * for the whole globe.
     */
    private static int calculateXMax(int y) {
        // Columns per row, minus one. With tile size 10 at row 0 the width is 10, so 360 / 10 - 1
        // = 35.
        return (int) Math.round(360 / calculateTileXLength(y) - 1);
    }

    /**
     * The length of a tile in X.
     *
     * <p>
     *     The length of a tile in X is not constant: it depends on the given y (latitude).
     * </p>
     *
     * @param y y (latitude) whose tile X length is needed to be calculated.
     *
     * @return The length of a tile in X.
     */
    private static double calculateTileXLength(int y) {
        double g = ConfigurationUtils.getServerConfigCached().getGeoTileSize();
        // Row number times tile size gives the row's centre latitude in degrees; the width is
        // widened by 1 / cos so tiles cover roughly equal ground distance.
        double yRad = g * y;
        double cos = Math.cos(Math.toRadians(yRad));
        return g / cos;
    }

    /**
     * Wraps the id of a geofence tile.
     */
    private static class GeoTileId {

        /**
         * Separator between the 2 tile ID numbers when geo tile
         * is represented as a String. The final format of the ID is: x,y.
         */
        private static final String TILE_ID_SEPARATOR = ",";

        /**
         * Column number.
         */
        private int mX;

        /**
         * Row number.
         */
        private int mY;

        /**
         * Calculates the geofence tile ID to which the given x and y belongs.
         *
         * @param x Column number.
         * @param y Row number.
         */
        private GeoTileId(int x, int y) {
            calculateXAndY(x, y);
        }

        /**
         * Calculates the geofence tile ID to which the given coordinates belongs.
         *
         * @param latitude Latitude of the location whose tile id is needed.
         * @param longitude Longitude of the location whose tile id is needed.
         */
        private GeoTileId(double latitude, double longitude) {
            // Rows are rounded, so row 0 is centred on the equator; columns are floored from -180,
            // so column 0 starts at the antimeridian.
            int y = (int) Math.round(latitude / ConfigurationUtils.getServerConfigCached().getGeoTileSize());
            int x = (int) Math.floor((180 + longitude) / calculateTileXLength(y));
            calculateXAndY(x, y);
        }

        private void calculateXAndY(int x, int y) {
            int xMax = calculateXMax(y);
            // Clamps a column past the end of the row, as happens for longitude 180 or a rounded
            // width, into the last column.
            if (x > xMax) {
                x = xMax;
            }
            mX = x;
            mY = y;
        }

        public int getX() {
            return mX;
        }

        public int getY() {
            return mY;
        }

        /**
         * The format of the ID is: x,y.
         *
         * @return The String representation of the geo tile ID.
         */
        @Override
        public String toString() {
            return mX + TILE_ID_SEPARATOR + mY;
        }

    }

}
