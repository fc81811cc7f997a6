/*
 * Factory helpers check a serial name and kind before building descriptor objects, and a parser
 * turns a character buffer into an exact BigDecimal. The parser scans the buffer once for sign,
 * decimal point and exponent marker. It then builds the integer and fraction parts through
 * parseBigDecimalPart, which splits long digit runs by chunkSize, and finally applies scale and
 * sign.
 */
package app.serial

import java.math.BigDecimal

/**
 * parseBigDecimal skips setScale when the computed scale equals this value.
 */
public const val DEFAULT_SCALE: Int = 0

public inline fun PrimitiveSerialDescriptor(serialName: String, kind: N0.e_2): P0.l0 {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    // Rejects a name already used as the descriptor name of any value in P0.m0.a.
    P0.m0.a.values.forEach { serializer ->
        require(serialName != serializer.descriptor.a()) {
            """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exists ${serializer::class.simpleName}.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent()
        }
    }
    return P0.l0(serialName, kind)
}

public inline fun WrappedDescriptor(serialName: String, original: N0.f_2): N0.l {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    // Primitive kinds must use PrimitiveSerialDescriptor, and the wrapper's name must differ from
    // the original's name.
    require(original.kind !is N0.e_2) { "For primitive descriptors please use 'PrimitiveSerialDescriptor' instead" }
    require(serialName != original.a()) { "The name of the wrapped descriptor ($serialName) cannot be the same as the name of the original descriptor (${original.a()})" }
    return N0.l(serialName, original)
}

public inline fun buildClassSerialDescriptor(serialName: String, vararg typeParameters: N0.f_2, noinline builderAction: N0.a_2.() -> Unit): N0.g_2 {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    // Runs the builder on a fresh N0.a_2 scope; the size of its c collection is passed to N0.g_2,
    // with kind fixed to N0.j_2.c.
    val scopeImpl = N0.a_2(serialName).apply(builderAction)
    return N0.g_2(serialName,
        N0.j_2.c,
        scopeImpl.c.size,
        typeParameters.toList(),
        scopeImpl)
}

public inline fun buildSerialDescriptor(serialName: String, kind: L.o, vararg typeParameters: N0.f_2, noinline builder: N0.a_2.() -> Unit): N0.g_2 {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    // N0.j_2.c is reserved for buildClassSerialDescriptor; any other kind is passed through
    // unchanged.
    require(kind != N0.j_2.c) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val scopeImpl = N0.a_2(serialName).apply(builder)
    return N0.g_2(serialName,
        kind,
        scopeImpl.c.size,
        typeParameters.toList(),
        scopeImpl)
}

/**
 * Example: "-1.50" sets begin to 1, negNumber, decPos 2 and scale 2; integer part 1 plus fraction
 * 50 at exponent -2 gives 1.50, which is negated to -1.50.
 */
public fun parseBigDecimal(cs: CharArray, length: Int, chunkSize: Int): BigDecimal {
    var begin = 0
    var end = length
    var decPos = -1
    var scale: Int = 0
    // has sign
    var sign = false
    // has exponent sign
    var expSign = false
    var scalePos = -1
    var negNumber = false
    var i: Int = 0
    // locate signs, decimal point and exponent marker; count fraction digits as scale
    while (i < length) {
        val digit = cs[i]
        if (digit == '-') {
            if (scalePos < 0) {
                if (sign) throw NumberFormatException("Multiple signs in number")
                else begin = i + 1
                negNumber = true
                sign = true
            } else {
                if (expSign) throw NumberFormatException("Multiple signs in exponent")
                expSign = true
            }
        } else if (digit == 'e' || digit == 'E') {
            if (scalePos >= 0)
                throw NumberFormatException("Multiple exponent markers")
            else
                scalePos = i
        } else if (digit == '+') {
            if (scalePos < 0) {
                if (sign) throw NumberFormatException("Multiple signs in number")
                else begin = i + 1
                sign = true
            } else {
                if (expSign) throw NumberFormatException("Multiple signs in exponent")
                expSign = true
            }
        } else if (digit == '.') {
            if (decPos >= 0)
                throw NumberFormatException("Multiple decimal points")
            else
                decPos = i
        } else if (decPos >= 0 && scalePos < 0) {
            // Each character after the point and before any exponent adds one to scale.
            scale++
        }

        i++
    }
    var exponent = 0
    if (scalePos >= 0) {

        // parseInt reads the exponent with its sign, and scale becomes fraction digits minus
        // exponent: 12.34e2 gives 2 - 2 = 0. The mantissa then stops at the marker.
        exponent = Integer.parseInt(String(cs, scalePos + 1, end - scalePos - 1))
        val range: Long = scale.toLong() - exponent.toLong()
        if (range > Int.MAX_VALUE || range < Int.MIN_VALUE) {
            throw NumberFormatException("Scale out of range: " + range + " while adjusting scale " + scale + " to exponent " + exponent)
        } else
            scale = range.toInt()
        end = scalePos
    }
    var bi: BigDecimal
    if (decPos < 0) {
        bi = parseBigDecimalPart(cs, begin, end - begin, exponent, chunkSize)
    } else {
        // Fraction digits are read as an integer shifted down by their count: for 12.34e2, 12 at
        // exponent 2 plus 34 at exponent 0 gives 1234.
        bi = parseBigDecimalPart(cs, begin, decPos - begin, exponent, chunkSize).add(parseBigDecimalPart(cs, decPos + 1, end - decPos - 1, exponent - (end - decPos - 1), chunkSize))
    }

    if (scale != DEFAULT_SCALE) bi = bi.setScale(scale)
    return if (negNumber) bi.negate() else bi
}

public fun parseBigDecimalPart(cs: CharArray, begin: Int, length: Int, exponent: Int, chunkSize: Int): BigDecimal {
    return if (length > chunkSize) {
        // The leading half's exponent rises by the trailing half's length; e.g. length 5 with
        // chunkSize 2 puts digits 0-1 at exponent+3, and digits 2-4 at exponent are split again.
        val mid = length / 2
        // split runs longer than chunkSize into two halves and add them
        parseBigDecimalPart(cs, begin, mid, exponent + length - mid, chunkSize).add(parseBigDecimalPart(cs, begin + mid, length - mid, exponent, chunkSize))
    } else {
        // An empty run, such as the integer part of ".5", yields zero.
        if (length == 0) BigDecimal.ZERO else BigDecimal(cs, begin, length).scaleByPowerOfTen(exponent)
    }
}
