// Stand-in for czxing's decode result (me.devilsen.czxing), which no registry serves: the type alone.
package me.devilsen.czxing.code;

public class CodeResult {
}
