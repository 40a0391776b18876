#!/bin/bash
# Links src/main/res and the AARs' res into target/fig.apk with R.java's own ids (aapt2 --stable-ids).
set -e
framework="$1"
out=target/aapt
rm -rf "$out" target/generated-sources/aapt
mkdir -p "$out/flat" target/generated-sources/aapt
python3 - <<'PY' > "$out/stable-ids.txt"
import re
src = open("src/main/java/fm/huisheng/fig/R.java", encoding="utf-8").read()
kind = None
for line in src.splitlines():
	m = re.match(r"\s*public static final class (\w+) \{", line)
	if m:
		kind = m.group(1)
		continue
	m = re.match(r"\s*public static final int (\w+) = (\d+);", line)
	if m and kind != "styleable":
		print("fm.huisheng.fig:%s/%s = 0x%08x" % (kind, m.group(1), int(m.group(2))))
PY
resdirs="target/aar/sweetalert/res target/aar/materialish/res src/main/res"
args=()
for dir in $resdirs; do
	name=$(echo "$dir" | tr / _)
	aapt2 compile --dir "$dir" -o "$out/flat/$name.zip"
	args+=(-R "$out/flat/$name.zip")
done
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --stable-ids "$out/stable-ids.txt" \
	--auto-add-overlay --extra-packages cn.pedant.SweetAlert:com.pnikosis.materialishprogress \
	-A src/main/assets --java "$out/java" -o target/fig.apk "${args[@]}"
# The app's own R is R.java; only the libraries' R classes are compiled.
cp -r "$out/java/cn" "$out/java/com" target/generated-sources/aapt/
