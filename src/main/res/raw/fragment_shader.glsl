// Course viewer: the bound texture when u_TextureFlag is 1 (faded by u_Alpha), else the flat
// colour u_Color.
precision mediump float;
uniform vec4 u_Color;
uniform float u_Alpha;
uniform int u_TextureFlag;
uniform sampler2D u_Texture;
varying vec2 v_TexCoord;
varying float v_Light;

void main() {
    vec4 color = u_TextureFlag == 1 ? texture2D(u_Texture, v_TexCoord) * vec4(1.0, 1.0, 1.0, u_Alpha) : u_Color;
    gl_FragColor = vec4(color.rgb * v_Light, color.a);
}
