package D4eDeee648e

interface AdMarker
