/*
 * Composites a template video frame over a background texture. The template texture holds a colour
 * image and a mask side by side. The setters and public fields keep the layout and geometry
 * settings. onInit looks up the uniform locations once, and onPreDraw copies the current field
 * values into them. draw refuses to render until setVideoTexture has supplied a texture id;
 * otherwise it binds that texture and hands off to the base draw. texSize and fboSize start null,
 * so both sizes should be set before the uniforms are uploaded.
 */
package com.dianping.video.template.filter;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;

public class DynamicTemplateFilter extends BaseGLFilter {
    /**
     * Pass-through vertex stage that hands the quad position and texture coordinate straight to
     * the fragment stage.
     */
    private static final String VERTEX_SHADER = "attribute vec4 position;\n" +
            "attribute vec2 texCoord;\n" +
            "\n" +
            "varying vec2 texCoordVarying;\n" +
            "\n" +
            "void main() {\n" +
            "  gl_Position = position;\n" +
            "  texCoordVarying = texCoord;\n" +
            "}";
    /**
     * For each pixel, a positive direction rotates the sample point about the centre in pixel
     * space by that many degrees. At 90 or 270 the result is also divided by fboSize.y/fboSize.x
     * unless aspectType is 1. For example, with fbo 720x1280 at 90, coordinate (1.0,0.5) maps to
     * about (0.5,0.658). With scaleType 7, fit-width stretches y: tex 1440x720 into fbo 720x720
     * gives scale 2, so y 0..1 maps to -0.5..1.5. Points outside the open range (0,1) keep a black
     * mask, so the background shows unchanged there. The output is bg*(1-mask)+colour.
     */
    private static final String FRAG_SHADER = "precision highp float;\n" +
            "varying highp vec2 texCoordVarying;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture1;\n" +
            "uniform int isAlphaLeft;\n" +
            "uniform int isRightDirection;\n" +
            "uniform vec2 texSize;\n" +
            "uniform vec2 fboSize;\n" +
            "uniform int scaleType;\n" +
            "uniform int direction;\n" +
            "uniform int aspectType;\n" +
            "\n" +
            "const vec4 black = vec4(0.0, 0.0, 0.0, 1.0);\n" +
            "const vec2 boundMin = vec2(0.0, 0.0);\n" +
            "const vec2 boundMax = vec2(1.0, 1.0);\n" +
            "const float PI = 3.1415926;\n" +
            "\n" +
            "const int scaleFitWidth = 7;\n" +
            "const int squareAspect = 1;\n" +
            "bool inBounds(vec2 p) {\n" +
            "    return all(lessThan(boundMin, p)) && all(lessThan(p, boundMax));\n" +
            "}\n" +
            "\n" +
            "vec2 fitWidthTexCoord(){\n" +
            "    float height = texSize.y * (fboSize.x / texSize.x);\n" +
            "    float scale = fboSize.y / height;\n" +
            "    float yoffset = (scale - 1.) / 2.;\n" +
            "    return texCoordVarying * vec2(1., scale) - vec2(0., yoffset);\n" +
            "}\n" +
            "\n" +
            "vec2 fixedFitWidthTexCoord(vec2 texCoordEffect){\n" +
            "       float height = texSize.y * (fboSize.x / texSize.x);\n" +
            "       float scale = fboSize.y / height;\n" +
            "       float yoffset = (scale - 1.) / 2.;\n" +
            "       return texCoordEffect * vec2(1., scale) - vec2(0., yoffset);\n" +
            "    }\n" +
            "\n" +
            "void main(){\n" +
            "    vec2 texCoordEffect = texCoordVarying;\n" +
            "\n" +
            "    float scale = 1.;\n" +
            "    if (direction == 90 || direction == 270) {\n" +
            "       scale = fboSize.y/fboSize.x;\n" +
            "    }\n" +
            "    if (aspectType == squareAspect) {\n" +
            "       scale = 1.;\n" +
            "    }\n" +
            "\n" +
            "    if (direction > 0) {\n" +
            "       vec2 center = vec2(0.5);\n" +
            "       vec2 fbov = (texCoordVarying - center) * fboSize;\n" +
            "       float hypot = sqrt(fbov.x * fbov.x + fbov.y * fbov.y);\n" +
            "       float baseAngle = atan(fbov.y, fbov.x);\n" +
            "       float angle = float(direction) * PI / 180.0;\n" +
            "       vec2 rot = vec2(hypot * cos(baseAngle + angle), hypot * sin(baseAngle + angle));\n" +
            "       texCoordEffect = rot/vec2(scale, scale)/fboSize + center;\n" +
            "    }\n" +
            "\n" +
            "   if (scaleType == scaleFitWidth) {\n" +
            "       texCoordEffect = fixedFitWidthTexCoord(texCoordEffect);\n" +
            "    }\n" +
            "\n" +
            "    vec4 inputColor = black;\n" +
            "    vec4 maskColor = black;\n" +
            "    if (inBounds(texCoordEffect)) {\n" +
            "        vec2 inputuv  = vec2(0.5 * texCoordEffect.x, texCoordEffect.y);\n" +
            "        vec2 maskuv = vec2(0.5 + 0.5 * texCoordEffect.x, texCoordEffect.y);\n" +
            "        if(isAlphaLeft == 1){\n" +
            "           inputuv = vec2(0.5 + 0.5 * texCoordEffect.x, texCoordEffect.y);\n" +
            "           maskuv = vec2(0.5 * texCoordEffect.x, texCoordEffect.y);\n" +
            "        }\n" +
            "        inputColor = texture2D(inputImageTexture1, inputuv);\n" +
            "        maskColor = texture2D(inputImageTexture1, maskuv);\n" +
            "    }\n" +
            "\n" +
            "    vec2 texCoord = texCoordVarying;\n" +
            "    if(isRightDirection == 0){\n" +
            "         texCoord = vec2(texCoordVarying.x, 1.0 - texCoordVarying.y);\n" +
            "    }\n" +
            "\n" +
            "    vec4 bgcolor = texture2D(inputImageTexture, texCoord);\n" +
            "    gl_FragColor = vec4(bgcolor.rgb * (vec3(1.0) - maskColor.rgb) + inputColor.rgb, 1.0);\n" +
            "}";

    /**
     * When true, the colour is read from the right half and the mask from the left half; when
     * false, the other way round.
     */
    public boolean alphaLeft;
    /**
     * When false, the background is sampled with y flipped.
     */
    public boolean rightDirection;
    /**
     * Template texture width and height, read by the shader only in fit-width mode (scaleType 7).
     */
    public float[] texSize;
    /**
     * Output width and height. Used for the rotation maths and for fit-width.
     */
    public float[] fboSize;
    /**
     * Only the value 7 changes the coordinates (fit-width); any other value leaves them as they
     * are.
     */
    public int scaleType;
    /**
     * Rotation in degrees. Any value above 0 rotates; only 90 and 270 also apply the aspect
     * rescale.
     */
    public int direction;
    /**
     * The value 1 cancels the 90/270 aspect rescale, leaving a scale of 1.
     */
    public int aspectType;

    /**
     * Uniform handles filled by onInit. GL gives -1 for a name the linked program does not expose.
     */
    public int isAlphaLeftLocation;
    public int isRightDirectionLocation;
    public int texSizeLocation;
    public int fboSizeLocation;
    public int scaleTypeLocation;
    public int directionLocation;
    public int aspectTypeLocation;

    /**
     * Texture id bound before each draw; -1 marks it as not yet set.
     */
    public int videoTexture;

    public DynamicTemplateFilter() {
        super(VERTEX_SHADER, FRAG_SHADER);

        videoTexture = -1;
    }

    @Override
    public void draw(int textureId, FloatBuffer cubeBuffer,
                     FloatBuffer textureBuffer) {
        // Without a template texture there is nothing to composite, so the frame is skipped with a
        // log entry rather than drawn.
        if(videoTexture == -1){
            Log.e("DynamicTemplateFilter", "draw error! video texture not be set.");
            return;
        }
        bindVideoTexture(videoTexture);
        super.draw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Names must match the uniform declarations in FRAG_SHADER exactly, or the lookup yields
        // -1 and the value is dropped.
        isAlphaLeftLocation = GLES20.glGetUniformLocation(getProgram(), "isAlphaLeft");
        isRightDirectionLocation = GLES20.glGetUniformLocation(getProgram(), "isRightDirection");
        texSizeLocation = GLES20.glGetUniformLocation(getProgram(), "texSize");
        fboSizeLocation = GLES20.glGetUniformLocation(getProgram(), "fboSize");
        scaleTypeLocation = GLES20.glGetUniformLocation(getProgram(), "scaleType");
        directionLocation =  GLES20.glGetUniformLocation(getProgram(), "direction");
        aspectTypeLocation = GLES20.glGetUniformLocation(getProgram(), "aspectType");
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // The shader declares these flags as int, so the booleans are sent as 1 or 0.
        setUniformInt(isAlphaLeftLocation, alphaLeft ? 1 : 0);
        setUniformInt(isRightDirectionLocation, rightDirection ? 1 : 0);
        // Sends whatever array the field currently holds; the setters replace the array on each
        // call rather than editing it.
        setUniformFloatVec2(texSizeLocation, texSize);
        setUniformFloatVec2(fboSizeLocation, fboSize);
        setUniformInt(scaleTypeLocation, scaleType);
        setUniformInt(directionLocation, direction);
        setUniformInt(aspectTypeLocation, aspectType);
    }

    public void setAlphaLeft(boolean alphaLeft) {
        this.alphaLeft = alphaLeft;
    }

    public void setRightDirection(boolean rightDirection) {
        this.rightDirection = rightDirection;
    }

    public void setTexSize(float width, float height) {
        this.texSize = new float[]{width, height};
    }

    public void setFboSize(float width, float height) {
        this.fboSize = new float[]{width, height};
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setAspectType(int aspectType) {
        this.aspectType = aspectType;
    }

    public void setVideoTexture(int videoTexture) {
        this.videoTexture = videoTexture;
    }
}
