/*
 * Parses a formula by recursive descent into a tree of Function nodes, where op is the operator
 * and left and right are its operands, then evaluates or differentiates that tree recursively. The
 * public constructor parses the whole text and takes over the root node's fields. The private
 * constructors build inner nodes, which keep no text. sum, product, unary, power and atom each
 * handle one precedence level and advance the shared cursor pos.
 */
package parser;

/**
 * A formula in x: decimal numbers, x, + - * / ^, unary minus and parentheses,
 * with its value and its exact derivative.
 */
public class Function {

	private char op;	// 'n' a number, 'x', '~' unary minus, or one of + - * / ^
	private double number;
	private Function left, right;

	private String text;
	private int pos;

	public Function(String formula) {
		text = formula;
		Function f = sum();
		// Anything left unread, such as the ')' of "x)", means the formula did not parse as a
		// whole.
		if (pos < text.length())
			throw error();
		// The root is copied field by field because a constructor cannot replace this with f.
		op = f.op;
		number = f.number;
		left = f.left;
		right = f.right;
	}

	private Function(char op, Function left, Function right) {
		this.op = op;
		this.left = left;
		this.right = right;
	}

	private Function(double number) {
		this('n', null, null);
		this.number = number;
	}

	private boolean at(char c) {
		return pos < text.length() && text.charAt(pos) == c;
	}

	private IllegalArgumentException error() {
		return new IllegalArgumentException("cannot parse the formula \"" + text + "\"");
	}

	/**
	 * The loop builds on the left, so equal operators group to the left: "2-3-1" becomes (2-3)-1 =
	 * -2.
	 */
	private Function sum() {
		Function f = product();
		while (at('+') || at('-')) {
			char o = text.charAt(pos++);
			f = new Function(o, f, product());
		}
		return f;
	}

	private Function product() {
		Function f = unary();
		while (at('*') || at('/')) {
			char o = text.charAt(pos++);
			f = new Function(o, f, unary());
		}
		return f;
	}

	private Function unary() {
		if (!at('-'))
			return power();
		pos++;
		return new Function('~', unary(), null);
	}

	/** ^ binds tightest and groups to the right */
	private Function power() {
		Function base = atom();
		if (!at('^'))
			return base;
		pos++;
		// The exponent is parsed by unary(), which reaches power() again, so "2^3^2" is 2^(3^2) =
		// 512 and "2^-2" is 0.25.
		return new Function('^', base, unary());
	}

	private Function atom() {
		if (at('x')) {
			pos++;
			return new Function('x', null, null);
		}
		if (at('(')) {
			pos++;
			Function f = sum();
			if (!at(')'))
				throw error();
			pos++;
			return f;
		}
		// Otherwise a run of digits and dots is read; an empty run (as after "x^" or at "y") or
		// "1..2" fails Double.parseDouble and becomes the parse error.
		int start = pos;
		while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || at('.')))
			pos++;
		try {
			return new Function(Double.parseDouble(text.substring(start, pos)));
		} catch (NumberFormatException e) {
			throw error();
		}
	}

	public double value(double x) {
		switch (op) {
			case 'n': return number;
			case 'x': return x;
			case '~': return -left.value(x);
			case '+': return left.value(x) + right.value(x);
			case '-': return left.value(x) - right.value(x);
			case '*': return left.value(x) * right.value(x);
			case '/': return left.value(x) / right.value(x);
			default: return Math.pow(left.value(x), right.value(x));
		}
	}

	private boolean holdsX() {
		return op == 'x' || left != null && left.holdsX() || right != null && right.holdsX();
	}

	/** f' worked out from the formula; a power whose exponent holds x has none here */
	public Function derivative() {
		switch (op) {
			case 'n': return new Function(0);
			case 'x': return new Function(1);
			case '~': return new Function('~', left.derivative(), null);
			case '+':
			case '-': return new Function(op, left.derivative(), right.derivative());
			case '*': return new Function('+', new Function('*', left.derivative(), right),
					new Function('*', left, right.derivative()));
			case '/': return new Function('/', new Function('-', new Function('*', left.derivative(), right),
					new Function('*', left, right.derivative())), new Function('*', right, right));
			default:
				if (right.holdsX())
					throw new IllegalArgumentException("no derivative of a power whose exponent holds x");
				// Power rule c·u^(c-1)·u': with u = 2x+1 and c = 2 at x = 1 this gives 2·3·2 = 12.
				return new Function('*', new Function('*', right,
						new Function('^', left, new Function('-', right, new Function(1)))), left.derivative());
		}
	}
}
