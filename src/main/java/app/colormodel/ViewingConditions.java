/*
 * Holds a set of color-appearance viewing parameters and builds one DEFAULT instance once, when
 * the class loads. The static block takes the reference white point and a background of L* 50.
 * From them it derives the adapting luminance, the adaptation degree and the per-channel scaling.
 * It then works out the luminance factor, the induction terms and the white's compressed
 * achromatic response, and passes them to the constructor in the order its parameters expect.
 */
package app.colormodel;

import colorutils.ArrayIterators;

public final class ViewingConditions {

    /**
     * Built once by the static block; the scaling array is kept by reference, not copied.
     */
    public static final ViewingConditions DEFAULT;
    public final float adaptationFactorRoot;
    public final float backgroundRatio;
    public final float achromaticResponse;
    public final float brightnessInduction;
    public final float chromaticInduction;
    public final float chromaticAdaptationDegree;
    public final float surroundImpact;
    public final float luminanceAdaptationFactor;
    public final float nonlinearity;
    public final float[] rgbScaling;

    public ViewingConditions(float backgroundRatio, float achromaticResponse, float brightnessInduction,
            float chromaticInduction, float surroundImpact, float chromaticAdaptationDegree,
            float[] rgbScaling, float luminanceAdaptationFactor, float adaptationFactorRoot,
            float nonlinearity) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaticInduction = chromaticInduction;
        this.surroundImpact = surroundImpact;
        this.chromaticAdaptationDegree = chromaticAdaptationDegree;
        this.rgbScaling = rgbScaling;
        this.luminanceAdaptationFactor = luminanceAdaptationFactor;
        this.adaptationFactorRoot = adaptationFactorRoot;
        this.nonlinearity = nonlinearity;
    }

    static {
        // White point of the reference environment
        float[] whitePoint = ArrayIterators.whitePoint;
        // Adapting luminance is the luminance at L* 50 scaled by this constant and divided by 100.
        float adaptingLuminance = (float) (ArrayIterators.yFromLstar(50.0f) * 63.66197723675813d / 100.0d);

        // Surround factor and degree of adaptation
        float One = 1.0f;
        // One is 1.0, so the first branch always holds and surroundImpact is 0.69.
        float surroundImpact = One >= 0.9d ? 0.69f : 0.655f;
        float exponent = ((-adaptingLuminance) - 42.0f) / 92.0f;
        // D = 1 - 0.2777778 * exp((-La - 42) / 92), clamped below to the range 0 to 1; this value
        // feeds only rgbScaling, as DEFAULT stores 1.0 for the degree.
        float chromaticAdaptationDegree = (One - ((float) Math.exp(exponent) * 0.2777778f)) * One;
        double chromaticAdaptationDegreeDouble = chromaticAdaptationDegree;
        if (chromaticAdaptationDegreeDouble > 1.0d) {
            chromaticAdaptationDegree = One;
        } else if (chromaticAdaptationDegreeDouble < 0.0d) {
            chromaticAdaptationDegree = 0.0f;
        }

        // Chromatic scaling transform matrix
        float[][] M = ArrayIterators.chromaticTransform;
        float rW = whitePoint[0];
        float gW = whitePoint[1];
        float bW = whitePoint[2];
        // Each row of the 3x3 matrix dotted with the white point gives that channel's white
        // response.
        float rW_ = (rW * M[0][0]) + (gW * M[0][1]) + (bW * M[0][2]);
        float gW_ = (rW * M[1][0]) + (gW * M[1][1]) + (bW * M[1][2]);
        float bW_ = (rW * M[2][0]) + (gW * M[2][1]) + (bW * M[2][2]);
        // Each entry is D * 100 / channelWhite + 1 - D; with D = 1 it becomes 100 / channelWhite,
        // and with D = 0 it becomes 1.
        float[] rgbScaling = new float[]{
                ((100.0f / rW_ * chromaticAdaptationDegree) + One) - chromaticAdaptationDegree,
                ((100.0f / gW_ * chromaticAdaptationDegree) + One) - chromaticAdaptationDegree,
                ((100.0f / bW_ * chromaticAdaptationDegree) + One) - chromaticAdaptationDegree
        };

        // Luminance-level adaptation factor
        double adaptingLumToTighteningValueSquare = 5.0d * adaptingLuminance;
        // k = 1 / (5La + 1); the factor is k^4 * La + 0.1 * (1 - k^4)^2 * cbrt(5La).
        float i = One / ((5.0f * adaptingLuminance) + One);
        float k = i * i * i * i;
        float l = One - k;
        float whiteLuminance = (k * adaptingLuminance)
                + (l * 0.1f * l * ((float) Math.cbrt(adaptingLumToTighteningValueSquare)));

        // Ratio of background luminance to the white point's Y.
        float backgroundLuminance = ArrayIterators.yFromLstar(50.0f) / whitePoint[1];
        double backgroundLuminanceSquare = backgroundLuminance;
        // Exponent base is 1.48 plus the square root of that ratio.
        float nonlinearity = (float) Math.sqrt(backgroundLuminanceSquare) + 1.48f;
        // 0.725 divided by the ratio to the power 0.2; the same value is passed for both induction
        // fields.
        float brightnessInduction = 0.725f / ((float) Math.pow(backgroundLuminanceSquare, 0.2d));

        // Compressed post-adaptation responses of the white point
        float rscb = (float) Math.pow(whiteLuminance * rgbScaling[0] * rW_ / 100.0d, 0.42d);
        float gscb = (float) Math.pow(whiteLuminance * rgbScaling[1] * gW_ / 100.0d, 0.42d);
        float bscb = (float) Math.pow(whiteLuminance * rgbScaling[2] * bW_ / 100.0d, 0.42d);
        // Compression x -> 400x / (27.13 + x) applied to each scaled white channel.
        float rscw = (400.0f * rscb) / (27.13f + rscb);
        float gscw = (400.0f * gscb) / (gscb + 27.13f);
        float bscw = (400.0f * bscb) / (bscb + 27.13f);
        // Red is weighted 2, green 1 and blue 0.05, and the sum is scaled by brightnessInduction.
        float achromaticResponse = ((rscw * 2.0f) + gscw + (bscw * 0.05f)) * brightnessInduction;

        // The luminance factor goes to luminanceAdaptationFactor and its fourth root to
        // adaptationFactorRoot.
        DEFAULT = new ViewingConditions(backgroundLuminance, achromaticResponse, brightnessInduction,
                brightnessInduction, surroundImpact, 1.0f, rgbScaling, whiteLuminance,
                (float) Math.pow(whiteLuminance, 0.25d), nonlinearity);
    }
}
