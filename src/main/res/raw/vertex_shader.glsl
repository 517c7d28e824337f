// Course viewer: positions through the model-view-projection matrix; the normal (when given)
// shades the terrain from a fixed light.
uniform mat4 u_MVPMatrix;
attribute vec4 a_Position;
attribute vec3 a_Normal;
attribute vec2 a_TexCoord;
varying vec2 v_TexCoord;
varying float v_Light;

void main() {
    v_TexCoord = a_TexCoord;
    float normalLength = length(a_Normal);
    v_Light = normalLength > 0.0 ? 0.6 + 0.4 * max(dot(a_Normal / normalLength, normalize(vec3(0.3, 0.3, 1.0))), 0.0) : 1.0;
    gl_Position = u_MVPMatrix * a_Position;
}
