#!/bin/bash
# Unpacks the AARs and makes R with aapt.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue
  find $d/res -name 'values*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  res+=" -S $d/res"
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J . -F res.apk
javac -nowarn -d classes $(find town androidx -name R.java)
